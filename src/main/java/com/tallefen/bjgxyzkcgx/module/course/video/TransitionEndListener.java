/*
 * Gives empty bodies to all five TransitionListener callbacks, so a subclass overrides only those
 * it uses; @TargetApi(19) matches the API level at which android.transition appears.
 */
package com.tallefen.bjgxyzkcgx.module.course.video;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * A Transition.TransitionListener that does nothing, so callers override only what they need.
 */
@TargetApi(19)
public class TransitionEndListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    /**
     * Empty; a subclass that acts when a transition finishes overrides this one.
     */
    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
