/*
 * Immutable InstallState whose Play Core accessors return values fixed in the constructor. equals
 * accepts any InstallState and compares all five values through the other object's accessors.
 * hashCode mixes the same five values, so equal instances hash alike. toString lists them under
 * the InstallState name.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

public final class InstallStateData extends InstallState
{
	public final long   bytesDownloaded;
	public final int    installErrorCode;
	public final int    installStatus;
	public final String packageName;
	public final long   totalBytesToDownload;

	public InstallStateData(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName)
	{
		this.installStatus = installStatus;
		this.bytesDownloaded = bytesDownloaded;
		this.totalBytesToDownload = totalBytesToDownload;
		this.installErrorCode = installErrorCode;
		// packageName is the only argument that is checked. A null fails here with "Null
		// packageName", which lets equals and hashCode dereference it without checking.
		Objects.requireNonNull(packageName, "Null packageName");
		this.packageName = packageName;
	}

	@Override // com.google.android.play.core.install.InstallState
	public final long bytesDownloaded()
	{
		return this.bytesDownloaded;
	}

	@Override // com.google.android.play.core.install.InstallState
	public final int installErrorCode()
	{
		return this.installErrorCode;
	}

	@Override // com.google.android.play.core.install.InstallState
	public final int installStatus()
	{
		return this.installStatus;
	}

	@Override // com.google.android.play.core.install.InstallState
	public final String packageName()
	{
		return this.packageName;
	}

	@Override // com.google.android.play.core.install.InstallState
	public final long totalBytesToDownload()
	{
		return this.totalBytesToDownload;
	}

	@Override // java.lang.Object
	public final boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		// Any InstallState implementation can match, not only this class, as long as its accessors
		// return the same five values.
		if (obj instanceof InstallState)
		{
			InstallState installState = (InstallState) obj;
			if (this.installStatus == installState.installStatus())
			{
				if (this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override // java.lang.Object
	public final int hashCode()
	{
		int statusHash = this.installStatus ^ 1000003;
		long downloaded = this.bytesDownloaded;
		// Each long is folded to an int by XORing its high 32 bits into its low 32 bits. At each
		// step the running hash is multiplied by 1000003 and the next value is XORed in, in the
		// order status, downloaded, total, error code, package name.
		int hash = (((statusHash * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) (this.totalBytesToDownload ^ (this.totalBytesToDownload >>> 32)));
		return (((hash * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
	}

	@Override // java.lang.Object
	public final String toString()
	{
		return "InstallState{installStatus=" + this.installStatus + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", installErrorCode=" + this.installErrorCode + ", packageName=" + this.packageName + "}";
	}
}
