package com.renlalix.yenokidsapp.colorbook;

import java.io.InputStream;

/** Class used to provide InputStreams of resources, lazily. */
public interface InputStreamProvider {
  /**
   * Callers own the returned stream and must close it.
   */
  InputStream getStream();
}
