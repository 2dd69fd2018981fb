package load;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The launcher's class loader: searches the URLs handed to it, after the launcher's own loader.
 */
public class d extends URLClassLoader
{
   public d()
   {
      super(new URL[0], d.class.getClassLoader());
   }


   public void addSearchURL(URL url)
   {
      addURL(url);
   }
}
