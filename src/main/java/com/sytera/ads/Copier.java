/*
 * Only the call's contract is given: a source URL and a target file name.
 */
package com.sytera.ads;

/**
 * Copies the file at a URL to a local file; the platform may give its own.
 */
public interface Copier {

    public void copyFile(String url, String fileName);
}
