/*
 * Plain String-to-String map of module metadata, with keys such as module:name.
 */
package com.brilalia.autobeat.modules.SDK;

import java.util.HashMap;

public class ModuleInfo extends HashMap<String, String> {

}
