/*
 * Final subclass of AppOpenAdManager that adds no members of its own.
 */
package app.request2;

import app.ads4.AppOpenAdManager;

public final class DefaultRequest extends AppOpenAdManager {}
