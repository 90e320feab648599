/*
 * Receives the online configuration through the analytics listener and decides, by comparing
 * config versions, whether to reload it. A stored version of "0.0" forces a load without deleting
 * anything. Otherwise, a non-null online version that differs from the stored one deletes each
 * listed old config file under getFilesDir() and then calls owner.loadServerConfig(config). When
 * config is null the same check runs, and if no update follows, a GameApplication context switches
 * to its local config.
 */
package com.telvano.utils;

import com.umeng.analytics.UmengOnlineConfigureListener;

import java.io.File;

import org.json.JSONObject;

class OnlineConfigListener implements UmengOnlineConfigureListener
{
    /**
     * The application whose loader supplies the stored version and the file list, and which
     * applies the new config.
     */
    final AdApplication owner;

    OnlineConfigListener(AdApplication application)
    {
        this.owner = application;
    }

    public void onDataReceived(JSONObject config)
    {
    	if( config != null ) {
        	String currentVersion = this.owner.getLoader().getConfigVersion();
            boolean needUpdate = false;
            boolean deleteOldConfigFiles = true;
            // "0.0" means no stored config yet: a load is needed, but there are no old files to
            // remove.
            if ( "0.0".equals(currentVersion)) {
                needUpdate = true;
                deleteOldConfigFiles = false;
            } else {
                String onlineConfigVersion = AdApplication.readConfigVersion(this.owner, config);
                // A missing online version, or one equal to the stored version, leaves needUpdate
                // false. For example, stored "1.2" and online "1.2" skip the reload.
                if ((onlineConfigVersion == null) || (currentVersion.equals(onlineConfigVersion))) {
                    /* nothing */
                } else {
                	needUpdate = true;
                }
            }
            
            if (needUpdate) {
                if (deleteOldConfigFiles) {
                	String configFiles = owner.getLoader().getConfigFiles();
                    if (configFiles != null) {
                        // "a.cfg,b.cfg" yields two names. Each file that exists is deleted, and
                        // any exception is ignored so one file cannot stop the rest.
                        String fileNames[] = configFiles.split(",");
                        int i = 0;
                        int j = fileNames.length;
                        while (i < j) {
                        	String fileName = fileNames[i];
                            try {
                                File file = new File(owner.getFilesDir(), fileName);
                                if (file.exists())
                                    file.delete();
                            } catch (Exception e) {
                                /* nothing */
                            }
                            i++;
                        }
                    }
                }
                owner.loadServerConfig(config);
            }
    	} else {
    		String currentVersion = this.owner.getLoader().getConfigVersion();
            boolean needUpdate = false;
            boolean deleteOldConfigFiles = true;
            if ( "0.0".equals(currentVersion)) {
                needUpdate = true;
                deleteOldConfigFiles = false;
            } else {
                String onlineConfigVersion = AdApplication.readConfigVersion(this.owner, config);
                if ((onlineConfigVersion == null) || (currentVersion.equals(onlineConfigVersion))) {
                    /* nothing */
                } else {
                	needUpdate = true;
                }
            }
            
            if (needUpdate) {
                if (deleteOldConfigFiles) {
                	String configFiles = owner.getLoader().getConfigFiles();
                    if (configFiles != null) {
                        String fileNames[] = configFiles.split(",");
                        int i = 0;
                        int j = fileNames.length;
                        while (i < j) {
                        	String fileName = fileNames[i];
                            try {
                                File file = new File(owner.getFilesDir(), fileName);
                                if (file.exists())
                                    file.delete();
                            } catch (Exception e) {
                                /* nothing */
                            }
                            i++;
                        }
                    }
                }
                owner.loadServerConfig(config);
            } else {
            	// Only reached when config is null and no update was needed. The cast is guarded
            	// because the application context may not be a GameApplication.
            	if( this.owner.getApplicationContext() instanceof GameApplication ) {
            		((GameApplication) this.owner.getApplicationContext()).useLocalConfig();
            	}
            }
    	}
    }
}
