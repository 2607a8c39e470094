/*
 * Marks an UpdateListener whose updates are InstallState values.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

import listener.UpdateListener;

public interface InstallStateListener extends UpdateListener<InstallState>
{
}
