/*
 * Deprecated subclass of BaseComponent that adds nothing to it.
 */
package legacy;

import base.BaseComponent;

@Deprecated
public class LegacyComponent extends BaseComponent {}
