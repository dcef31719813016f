/*
 * Opens assets through the Android AssetManager and returns their bytes passed through
 * DecryptUtil. One decrypt code is shared by every handle, so setDecryptCode must run before the
 * first read().
 */
package mg.gdx.scene.util;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * An asset whose read() passes the bytes through DecryptUtil with the code given to setDecryptCode.
 */
public class DecryptFileHandle extends FileHandle {
	private static String decryptCode = "";
	private final AssetManager assets;

	public DecryptFileHandle(AssetManager assets, String fileName, Files.FileType type) {
		// Backslashes become slashes, since asset paths are opened with forward slashes.
		super(fileName.replace('\\', '/'), type);
		this.assets = assets;
	}

	public static void setDecryptCode(String code) {
		decryptCode = code;
	}

	@Override
	public InputStream read() {
		try {
			InputStream in = assets.open(path());
			// The asset's available() count is passed to DecryptUtil with the stream.
			return DecryptUtil.decrypt(decryptCode, in, in.available());
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path(), e);
		}
	}
}
