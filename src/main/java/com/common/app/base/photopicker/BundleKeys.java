/*
 * Shared string constants so code that writes a value and code that reads it use identical keys.
 */
package com.common.app.base.photopicker;

/**
 * Bundle keys
 */
public interface BundleKeys {
    String FOLDER_NAME = "pl.aprilapps.folder_name";
    String PUBLIC_TEMP = "pl.aprilapps.public_temp";
    String FOLDER_LOCATION = "pl.aprilapps.folder_location";
}
