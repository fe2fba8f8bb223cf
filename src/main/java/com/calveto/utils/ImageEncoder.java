package com.calveto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.calveto.gplmotion.SharedPrefManager;

import java.io.ByteArrayOutputStream;

/**
 * Turns a captured picture into the Base64 JPEG text the upload requests carry, at the
 * compression rate the server set for this user.
 */
public class ImageEncoder {

	public static final String JPEG = "jpg";

	public static String toBase64Jpeg(Context context, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(context), out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
