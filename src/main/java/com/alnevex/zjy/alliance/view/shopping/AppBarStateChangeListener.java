/*
 * Turns an AppBarLayout's vertical offset into one of three states and calls onStateChanged only
 * when the state differs from the last one remembered, while every offset also reaches onOffset,
 * after any state call. The remembered state starts as IDLE, so a first offset of 0 still reports
 * EXPANDED, but a first offset in the middle reports nothing.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener
{
	public enum State
	{
		EXPANDED,COLLAPSED,IDLE
	}

    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i)
	{
        if (i == 0)
		{
            if (currentState != State.EXPANDED)
			{
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState=State.EXPANDED;
        } 
		else if (Math.abs(i) >= appBarLayout.getTotalScrollRange())
		{
            if (currentState != State.COLLAPSED)
			{
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState=State.COLLAPSED;
        } 
		else
		{
            if (currentState != State.IDLE) 
			{
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
		onOffset(appBarLayout,i);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

	public abstract void onOffset(AppBarLayout appBarLayout, int i);
}
