/*
 * Exposes one static entry point that registers the Jade integration.
 */
package com.dorvavik.solmaid.init;

import com.dorvavik.solmaid.compat.jade.JadeCompat;

public class InitCompats {
    public static void register() {
        JadeCompat.register();
    }
}
