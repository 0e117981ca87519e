/*
 * Plain channel that uses AudioChannel's behaviour unchanged; AudioService builds it for ordinal 0
 * and for unknown types.
 */
package com.jalvorix.rainy.audio;

import android.content.Context;

public class SimpleChannel extends AudioChannel {

    public SimpleChannel(Context ctx, ChannelConfig config, CommandListener listener) {
        super(ctx, config, listener);
    }

}
