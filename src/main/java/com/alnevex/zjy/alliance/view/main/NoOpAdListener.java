/*
 * Provides one shared instance of an ad load listener that adds no behaviour of its own.
 */
package com.alnevex.zjy.alliance.view.main;

import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdLoadAdapter;

final class NoOpAdListener implements AdLoadAdapter.AdLoadListener {
    static final AdLoadAdapter.AdLoadListener NO_OP_LISTENER = new NoOpAdListener();

    private NoOpAdListener() {
        // nothing to do
    }
}
