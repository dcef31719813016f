/*
 * A libGDX texture loader whose resolver turns each requested file name into a DecryptFileHandle
 * built from the Android asset manager and the given file type. The decrypt code is stored
 * statically on DecryptFileHandle, so the most recent constructor call or setDecryptCode applies
 * to every instance of this loader.
 */
package mg.gdx.scene.util;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;

@SuppressWarnings("rawtypes")
public class DecryptTextureLoader extends TextureLoader {

	public DecryptTextureLoader (final AssetManager assets ,String decryptCode) 
	{

		// With no file type given, files are resolved as internal files.
		this(assets ,decryptCode , Files.FileType.Internal);
		
	}
	public DecryptTextureLoader (final AssetManager assets ,String decryptCode, final Files.FileType fileType) 
	{
		super(new FileHandleResolver() {
			public FileHandle resolve (String fileName) 
			{
				return new DecryptFileHandle(assets,fileName, fileType);
			}
		});
		setDecryptCode( decryptCode);

	}

	
	public static void setDecryptCode(String decryptCode)
	{
		DecryptFileHandle.setDecryptCode(decryptCode);
	}
	

	@Override
	public void loadAsync (com.badlogic.gdx.assets.AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) 
	{
		// The handle passed in is ignored, and the name is resolved again through this loader's
		// resolver.
		super.loadAsync(manager, fileName, resolve(fileName), parameter);
	}
}
