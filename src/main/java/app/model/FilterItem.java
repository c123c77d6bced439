package app.model;

/**
 * A district or category of the advertisement tab's filters.
 */
public class FilterItem {
    public String id;
    public String name;
}
