/*
 * Shared AdLoadListener that declares no members of its own; its private constructor makes
 * INSTANCE the only instance.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdLoadAdapter;

final class EmptyAdLoadListener implements AdLoadAdapter.AdLoadListener {
	static final AdLoadAdapter.AdLoadListener INSTANCE = new EmptyAdLoadListener();

	private EmptyAdLoadListener() {
	}
}
