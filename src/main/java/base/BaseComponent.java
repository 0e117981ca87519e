package base;

/**
 * Base of the app's components; it declares no members.
 */
public class BaseComponent {}
