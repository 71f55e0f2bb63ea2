package net.dorbetix.dicing.ui.common;

import base.DicingAppBase;

/**
 * Application entry point.
 */
public final class DicingApp extends DicingAppBase {
}
