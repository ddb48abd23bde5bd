package provider;

/**
 * Listener an item view provider hands to the views it binds.
 */
public interface ItemEventListener {
}
