/*
 * Holds a mutable collection of Animator objects, starting as an empty ArrayList.
 */
package com.jalvorix.rainy.audio;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.Collection;

public class AnimatorRegistry {
    public Collection<Animator> animators;

    public AnimatorRegistry() {
        this.animators = new ArrayList<>();
    }
}
