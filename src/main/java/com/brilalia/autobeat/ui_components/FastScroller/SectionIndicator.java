/*
 * Contract for an indicator that is given a progress, a section of type T and an alpha to animate.
 */
package com.brilalia.autobeat.ui_components.FastScroller;

public interface SectionIndicator<T> {

    void setProgress(float progress);

    void setSection(T section);

    void animateAlpha(float alpha);
}
