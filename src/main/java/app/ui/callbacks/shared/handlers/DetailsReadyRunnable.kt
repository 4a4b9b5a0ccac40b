package app.ui.callbacks.shared.handlers

/** Posted to the UI thread just before the vehicle details open; it does nothing. */
object DetailsReadyRunnable : Runnable {
    override fun run() = Unit
}
