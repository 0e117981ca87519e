/*
 * Shared, stateless EventListener whose onReady ignores the event, so the single INSTANCE can be
 * reused anywhere.
 */
package app.ui;

import events.Event;
import events.EventListener;

public final class AppReadyListener implements EventListener
{
    public static final AppReadyListener INSTANCE = new AppReadyListener();

    @Override
    public final void onReady(Event event) {
    }
}
