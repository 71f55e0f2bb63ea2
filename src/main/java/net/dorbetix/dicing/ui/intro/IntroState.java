/*
 * Lists the intro's three phases: not yet begun, running, and finished.
 */
package net.dorbetix.dicing.ui.intro;

enum IntroState {
    NOT_STARTED,
    PLAYING,
    FINISHED
}
