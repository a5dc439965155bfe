/*
 * Holds one public string field, SAK, and no behaviour.
 */
package com.brilalia.autobeat;

public class RemoteConfig {

  public String SAK;
}
