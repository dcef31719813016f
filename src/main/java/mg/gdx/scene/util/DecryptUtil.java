/*
 * XOR helpers that change only the leading bytes of a buffer, using one key byte taken from a code
 * string. Because XOR undoes itself, running the same call twice gives back the input. The stream
 * variant reads the whole stream into memory, closes it, transforms the bytes and returns them as
 * a new in-memory stream.
 */
package mg.gdx.scene.util;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptUtil {
	
	protected static final byte decrypt( String decryptCode ,byte b) 
	{
		// The cast keeps only the low eight bits of the hash, so every byte is XORed with the same
		// single key byte.
		return (byte) (decryptCode.hashCode() ^ b);
	}
	
	protected static final byte[] decrypt( String decryptCode ,byte[] bs) throws IOException 
	{
		// Only the first min(code length, array length) bytes change, and they change in place.
		// With the 11-character code in main, bytes 0 to 10 of the 26-byte text flip and bytes 11
		// to 25 stay as they are.
		int length = Math.min(decryptCode.length(), bs.length);
		for (int i = 0; i < length; i++) 
		{
			bs[i] = decrypt(decryptCode, bs[i]);
		}
    	return bs;
	}
	
	protected static final InputStream decrypt( String decryptCode , InputStream inputStream, int length) throws IOException 
	{
		byte[] bs =StreamUtils.copyStreamToByteArray(inputStream, length);
		// The source stream is closed here, so callers must not use it again.
		inputStream.close();
		bs = decrypt(decryptCode,bs);
		return new ByteArrayInputStream(bs);
	}
	

	// XOR is symmetric, so encoding is the same operation as decoding
	public static final byte[] encode(String decryptCode, byte[] bs) throws IOException
	{
		int length = Math.min(decryptCode.length(), bs.length);
		for (int i = 0; i < length; i++) 
		{
			bs[i] = decrypt(decryptCode, bs[i]);
		}
		return bs;
	}
	
	
	protected static final void print(String head , byte[] bs,int length)
	{
		StringBuffer buffer =new StringBuffer();
		for (int i = 0 ; i < length ; i++) 
		{
			buffer.append(bs[i]+" ");
		}
		System.out.println(head + " : " + buffer.toString());
	}
	
	
	
	
	public static void main(String[] args) 
	{
		String text= "abcdefghizklmnopqrstuvwxyz";
		String decryptCode = "decryptCode";
		try {
		byte[] enencode =decrypt(decryptCode, text.getBytes());
		// The array is changed in place, so decode is the same array as enencode, XORed twice and
		// back to the original text.
		byte[] decode  =decrypt(decryptCode,enencode );
	
		
		System.out.println(text);
		System.out.println(new String(decode));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
