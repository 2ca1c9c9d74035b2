package com.briretix.plugins.hasher;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class Hasher extends CordovaPlugin {

private final static String HASHING_ALGO = "SHA-512";

/**
  * Executes the requested action. Only "hash" is supported.
  *
  * @param action The action to execute.
  * @param args JSONArry of arguments for the plugin.
  * @param callbackContext The callback Id used when calling back into JavaScript.
  * @return true if the action was handled, false otherwise.
  */
 @Override
 public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    if (action.equals("hash")) {
        // Argument 0 is the text and argument 1 is the round count.
        hash(args.getString(0), args.getInt(1), callbackContext);
        return true;
    }
    return false;
 }


 /**
  * Nothing to set up when the plugin is initialized.
  */
 @Override protected void pluginInitialize() {
 }

/**
  * Hashes the input repeatedly with SHA-512 and returns the Base64 result.
  */
private void hash(String in, int iterations, CallbackContext callbackContext) {

    // getBytes() uses the platform default charset.
    byte[] pwd = in.getBytes();


    MessageDigest md = null;
    try {
      md = MessageDigest.getInstance(HASHING_ALGO);
    }
    catch(NoSuchAlgorithmException e) {
      callbackContext.error("No such hashing algorithm: " + e.getLocalizedMessage());
    }

    for(int i = 0; i < iterations; i++) {
       // digest() resets the digest after each call, so every round hashes only the previous
       // 64-byte output. With iterations of zero or less the loop is skipped and the raw input
       // bytes are encoded.
       pwd = md.digest(pwd);
    }

    // NO_WRAP keeps the result on one line without line breaks. A 64-byte SHA-512 result always
    // encodes to 88 characters.
    String encoded = Base64.encodeToString(pwd, Base64.NO_WRAP);


    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, encoded));

}


}
