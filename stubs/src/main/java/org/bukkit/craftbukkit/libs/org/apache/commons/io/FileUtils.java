// Stand-in for the Bukkit server's copy of commons-io: hands on to commons-io.
package org.bukkit.craftbukkit.libs.org.apache.commons.io;

public class FileUtils extends org.apache.commons.io.FileUtils {
}
