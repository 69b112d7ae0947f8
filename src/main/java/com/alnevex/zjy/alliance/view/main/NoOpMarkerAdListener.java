/*
 * Provides one shared marker ad load listener; the private constructor keeps NO_OP_MARKER_LISTENER
 * its only instance, and it declares no methods.
 */
package com.alnevex.zjy.alliance.view.main;

import com.alnevex.zjy.alliance.widget.adrollpager.adapter.MarkerAdLoadAdapter;

final class NoOpMarkerAdListener implements MarkerAdLoadAdapter.MarkerAdLoadListener {
    static final MarkerAdLoadAdapter.MarkerAdLoadListener NO_OP_MARKER_LISTENER = new NoOpMarkerAdListener();

    private NoOpMarkerAdListener() {
        // nothing to do
    }
}
