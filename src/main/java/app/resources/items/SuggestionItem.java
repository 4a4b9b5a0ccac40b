package app.resources.items;

/**
 * A vehicle looked up before: its owner, its number written as state part, space, rest, and its model.
 */
public class SuggestionItem {
    public String owner;
    public String number;
    public String model;

    public SuggestionItem(String owner, String number, String model) {
        this.owner = owner;
        this.number = number;
        this.model = model;
    }
}
