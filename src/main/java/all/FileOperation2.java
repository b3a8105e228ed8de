/*
 * A contract for path-addressed file operations: existence and directory checks, listing,
 * creating, renaming and deleting, and reading or writing as text or bytes. It also carries
 * constants for local or HTTP access.
 */
package all;

public interface FileOperation2 {

   /**
    * These are plain ints; no method in the interface takes them as a parameter.
    */
   int FILE_LOCAL_ACCESS = 0;
   int FILE_HTTP_ACCESS = 1;


   public String getInitPath() ;

   public boolean exists(String path);
   public boolean isDirectory(String path);
   public String[] getFile(String path);
   public boolean mkDir(String path);
   public boolean rmDir(String path);
   public boolean rename(String inpath1, String inpath2);
   public boolean mkFile(String path, String data);
   public boolean appnedFile(String path, String data);
   public String readFile(String path);
   public byte[] readFileHex(String path);
   public boolean mkFileHex(String path, byte[] data);
   public boolean delFile(String path);
}
