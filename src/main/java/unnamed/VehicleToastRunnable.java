/*
 * Shows one of two fixed toast messages for the vehicle search screen, chosen by the message code
 * given at construction.
 */
package unnamed;

import android.content.Context;

import com.pelsavik.apps.rtoinfo.Activities.SearchVehicleActivity;
import com.pelsavik.apps.rtoinfo.R;

import app.rto.util.StyledToastView;

public final class VehicleToastRunnable implements Runnable {
	// 0: invalid vehicle number, 1: no data found
	public final int messageType;
	public final SearchVehicleActivity activity;
	@Override
	public final void run() {
		switch (messageType) {
		case 0:
			// Builds the toast from the application context rather than the activity, with the
			// mytoast style.
			Context ctx = activity.getApplicationContext();
			StyledToastView styledToastView = new StyledToastView(ctx, "Please enter a valid vehicle number", 1,
					R.style.mytoast);
			styledToastView.showToast();
			break;
		case 1:
			ctx = activity.getApplicationContext();
			styledToastView = new StyledToastView(ctx, "No data available for this number", 1,
					R.style.mytoast);
			styledToastView.showToast();
			break;
		default:
			// Any code other than 0 or 1 lands here, and throwing null raises a
			// NullPointerException.
			throw null;
		}

	}

	/**
	 * Stores both values unchecked, so an unknown code fails only when run executes.
	 */
	public VehicleToastRunnable(int messageType, SearchVehicleActivity activity) {
		this.messageType = messageType;
		this.activity = activity;
	}
}
