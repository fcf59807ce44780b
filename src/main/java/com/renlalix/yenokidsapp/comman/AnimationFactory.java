/*
 * flipTransition builds a shrinking animation for the side that leaves and a growing one for the
 * side that arrives, installs both on the flipper, and then switches its child. The flipper starts
 * both animations together, and the start offset places the second half after the first.
 */
package com.renlalix.yenokidsapp.comman;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ViewFlipper;

/**
 * Card flip for a ViewFlipper with two children, one for each side of the card.
 */
public class AnimationFactory {

    /**
     * Each half lasts 150 ms, so a full flip takes 300 ms.
     */
    private static final long HALF_FLIP_DURATION = 150;

    public enum FlipDirection {
        LEFT_RIGHT
    }

    /**
     * Turns the card over: the shown side narrows to the card's middle, then the other side
     * widens from there. The flipper switches its displayed child at once, so the child now
     * shown is VISIBLE and the other one GONE as soon as this returns; only the animation runs
     * afterwards.
     */
    public static void flipTransition(ViewFlipper viewFlipper, FlipDirection direction) {
        // Scales only the width, from full to zero, about the centre; the height stays at 1.
        Animation outAnimation = new ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outAnimation.setDuration(HALF_FLIP_DURATION);
        outAnimation.setInterpolator(new AccelerateInterpolator());

        Animation inAnimation = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        inAnimation.setDuration(HALF_FLIP_DURATION);
        // Starts when the other side has vanished; until then it is held at zero width.
        inAnimation.setStartOffset(HALF_FLIP_DURATION);
        inAnimation.setInterpolator(new DecelerateInterpolator());

        viewFlipper.setOutAnimation(outAnimation);
        viewFlipper.setInAnimation(inAnimation);

        // With two children, showNext from child 0 and showPrevious from child 1 both land on the
        // other child, so repeated calls alternate between the sides.
        if (viewFlipper.getDisplayedChild() == 0) {
            viewFlipper.showNext();
        } else {
            viewFlipper.showPrevious();
        }
    }
}
