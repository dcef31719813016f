/*
 * Central texture access built on one static libGDX AssetManager. After init installs the
 * decrypting texture loader, load takes one of two paths. With a decrypt code it loads through the
 * manager synchronously and caches the result. Without one it builds a new linear-filtered Texture
 * directly from an internal file. loading only queues a texture, and whoever drives
 * getAssetManager must finish it.
 */
package mg.gdx.scene.util;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;

public class FileManage {
	
	
	private static AssetManager assetManager=new AssetManager();
	private static boolean adopt =false;//密码加载
	
	public static void init(Context context,String decryptCode)
	{
		assetManager.setLoader(Texture.class, new DecryptTextureLoader(context.getAssets(), decryptCode));
		// A null code throws here. An empty code leaves adopt false, so load skips the asset
		// manager even though the loader is installed.
		if (!decryptCode.equals("")) 
		{
			adopt =true;
		}
	}
	
	public final static Texture load (String filename)
	{
		Texture t =null;
		if (adopt)
		{
			// The key is the internal handle's string form, so isLoaded and get use the same name.
			String name = Gdx.files.internal(filename).toString();
			if (!assetManager.isLoaded(name,Texture.class)) 
			{
				TextureLoader.TextureParameter textureParameter =new TextureLoader.TextureParameter();
				textureParameter.magFilter = Texture.TextureFilter.Linear;
				assetManager.load(name, Texture.class , textureParameter);
				// finishLoading blocks until this asset and any other queued assets are done, so
				// get below finds the texture.
				assetManager.finishLoading();
			}
			t =assetManager.get(name,Texture.class);
		}else 
		{
			// Each call creates a new, uncached Texture that the caller owns and must dispose.
			t =new Texture(Gdx.files.internal(filename));
			t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return t;
	}
	
	public final static void loading (String filename)
	{
		if (!assetManager.isLoaded(filename,Texture.class)) 
		{
			TextureLoader.TextureParameter textureParameter =new TextureLoader.TextureParameter();
			textureParameter.magFilter = Texture.TextureFilter.Linear;
			// Unlike load, this uses filename unchanged and does not wait. The texture is usable
			// only once the manager has finished updating.
			assetManager.load(filename, Texture.class , textureParameter);
		}
	}
	
	public static final AssetManager getAssetManager() 
	{
		return assetManager;
	}
}
