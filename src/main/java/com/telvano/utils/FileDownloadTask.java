/*
 * Downloads a URL to targetPath through a temporary file named targetPath plus _tmp. The body is
 * copied in 1024-byte chunks. Only after the whole stream has been read does the finally block
 * rename the temporary file onto the target. On a non-200 answer or an error during the transfer,
 * the temporary file is deleted, so a broken transfer leaves no partial file at the target.
 */
package com.telvano.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class FileDownloadTask implements Runnable{
	final AdApplication owner;
	private final String targetPath;
	private final String url;
	FileDownloadTask(AdApplication app, String targetPath, String url){
		this.owner = app;
		this.targetPath = targetPath;
		this.url = url;
	}
	
	@Override
	public void run(){
		boolean downloaded = false;
		final String tmpPath = this.targetPath + "_tmp";
		try {
            // Connect and read are each limited to 30000 milliseconds, so a stalled server ends
            // the task with an exception instead of blocking forever.
            final URL myFileUrl = new URL(this.url);
            final HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                final InputStream is = conn.getInputStream();
                final FileOutputStream fileOutputStream = new FileOutputStream(tmpPath);
                final BufferedInputStream bis = new BufferedInputStream(is);
                final byte buf[] = new byte[1024];
                int reads = 0;
                while (true) {
                    reads = bis.read(buf);
                    if (reads == -1) {
                        break;
                    }
                    fileOutputStream.write(buf, 0, reads);
                }
                // the download counts as complete once the whole body has been read
                downloaded = true;
                fileOutputStream.flush();
                fileOutputStream.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            final File newfile=new File(tmpPath);
            // For example, a read timeout halfway through the body throws before downloaded is
            // set, so the partial _tmp file is removed here.
            if( !downloaded ){
                // After a non-200 answer no file was opened, so exists() is false and nothing is
                // deleted.
                if( newfile.exists() ){
                    newfile.delete();
                }
            }else{
                newfile.renameTo(new File(this.targetPath));
                System.out.println("rename to new file...:" + this.targetPath);
            }
        }
	}
}
