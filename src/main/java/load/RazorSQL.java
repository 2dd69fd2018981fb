package load;

import com.jgoodies.looks.Options;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyBluer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ColorUIResource;

public class RazorSQL
{
   public static String fullVersion = "5_0_1";

   public static URL resourceURL = null;

   public static PrintWriter launchLog = null;
   
   public static decz decoder = null;
   
   public static String userName = null;
   
   private static String staticUserHome = null;
      
   public static void print(String text)
   {      
      System.out.println(System.currentTimeMillis() + ": " + text);
   }


   public static void main(String[] args)
   {
      boolean isWrongJavaVendor = false;
      
      URL path0;
	  URL path1;

      try
      {
         print("launching RazorSQL . . .");

         try
         {
            userName = System.getProperty("user.name");                
            print("userName: "+userName);
         }
         catch(Exception e) {}
         catch(Error e) {}

         String pathSep = System.getProperty("path.separator");
         String libraryPath = System.getProperty("java.library.path");
         String javaVersion = System.getProperty("java.version");
         String vendor = System.getProperty("java.vm.vendor");            
         
         try
         {
         	if(vendor != null)
         	{
         		String lowerVendor = vendor.toLowerCase();
         		
         		if(lowerVendor.indexOf("apple") < 0 && lowerVendor.indexOf("sun") < 0 && lowerVendor.indexOf("oracle") < 0)
         		{
         			isWrongJavaVendor = true;
         			print("");
         			print("*******************");
         			print("");
         			print("WARNING: Unsupported Java Version Found: " + vendor);
         			print("Please use an Oracle, Sun, or Apple version of Java.");
         			print("");
         			print("*******************");
         		}         		
         	}
         }
         catch(Exception e) {}
         
         
         print("libraryPath: "+libraryPath);
         print("javaVersion: "+javaVersion);
         print("javaVendor: "+vendor);


         RazorSQL launcher = new RazorSQL();

         
         
         /************************************************
          * Determine the base URL where JAR resources are located.
          * The razorsql.dev property is "true" when running from a development location.
          */
         
         boolean runningFromDev = false; 
         
         String razorsqlDev = System.getProperty("razorsql.dev");
         
         if(razorsqlDev != null && razorsqlDev.equals("true"))
         {
            runningFromDev = true;

            resourceURL = getBaseURL(launcher,"runsql.sh", "data/databases.txt", "/load/");      
         }
         else
         {
            resourceURL = getBaseURL(launcher,"razorsql.jar", "data/base.ssql", "/load/");
         }

         if(resourceURL == null)
         {
            if(isWrongJavaVendor)
            {
               showMessageDialog("WARNING: Unsupported Java vendor found: "+vendor+ "\n\nPlease use a Sun " +
                  					"or Apple version of Java.\n\n");
               System.exit(0);
            }
                           
            String errorText = "RazorSQL was unable to launch.\nThe java.library.path property may not be complete.\n" +
                               "This could be caused by directories in the Java extensions folder.\n" +
                               "Please remove these directories and try again.";
                              
            showMessageDialog(errorText);            
            System.exit(0);
         }

         String resourceDirString = "";
         if(resourceURL != null)
         {
            resourceDirString = resourceURL.toString();
         }
         print("resource directory: " + resourceDirString);



         /**********************************************************************************************
          *  Determine RazorSQL scratch directory where settings can be written to
          **********************************************************************************************/

         String userHome = getUserHome();
         print("user.home: " + userHome);

         String razorDirName = getAppName("RazorSQL");
         String razorDirPath = userHome + File.separator + razorDirName;

         File dbaDir = new File(razorDirPath);

         print("RazorSQL Scratch Directory: " + dbaDir);

         if (!dbaDir.exists())
         {
            boolean createdDir = false;
            print("RazorSQL Scratch Directory does not exist");
            try
            {
               boolean retValue = dbaDir.mkdir();
               print("make RazorSQL dir = " + retValue);

               if (dbaDir.exists())
               {
                  print("scratch directory now exists");
                  createdDir = true;
               }
            }
            catch (Exception e)
            {
               print("Unable to create RazorSQL settings dir: " + e.getMessage());
            }

            if(createdDir == false)
            {
               dbaDir = new File(userHome);
               print("setting razorsql write directory to: "+dbaDir);
            }
         }
         else
         {
            print("RazorSQL Scratch Directory exists");
         }


         try
         {
            print("checking for sub directories");

            String logsDirPath  = razorDirPath + "/" + "logs";
            String dataDirPath = razorDirPath + "/" + "data";

            File logDir = new File(logsDirPath);
            if(!logDir.exists())
            {
               print("creating logs dir");

               boolean retValue = logDir.mkdir();

               print("make logs dir = " + retValue);
            }

            File dataDir = new File(dataDirPath);
            if(!dataDir.exists())
            {
               print("creating data dir");

               boolean retValue = dataDir.mkdir();
               print("make data dir = " + retValue);
            }
         }
         catch(Exception e)
         {
            print("An error occurred creating directories: "+e.toString());
         }


         /******** Set up the log *************************************************************************/


         String launchLogFile = dbaDir.toString() + File.separator + "razorsql_launch_log.txt";
         print("razorsql launch log: " + launchLogFile);

         File tempFile = new File(launchLogFile);
         print("launch log file = " + tempFile);

         try
         {
            launchLog = new PrintWriter(new FileWriter(tempFile));
         }
         catch(Exception e)
         {
            print("unable to create writer for launch log.  error = " + e.getMessage());
         }
         catch(Error e)
         {
            print("unable to create writer for launch log.  error = " + e.getMessage());
         }


         log("RazorSQL is launching . . .");


         log("user.home: " + userHome);
         log("resource directory: " + resourceDirString);
         log("scratch directory: " + dbaDir);

         log("library path: " + libraryPath);
         log("java version: " + javaVersion);

         path0 = new URL( resourceDirString +"data/run.ssql");
         path1 = new URL( resourceDirString +"razorsql.jar");

         log("path0: " + path0);
         log("path1: " + path1);

         print("path0: " + path0);
         print("path1: " + path1);

         String fromApp = System.getProperty("from_application");
         if(fromApp != null && fromApp.equalsIgnoreCase("true"))
         {
           // If its an OS X application, check the showMenuBar property
           String useSystemMenuBar = System.getProperty("apple.laf.useScreenMenuBar");
           if(useSystemMenuBar != null && useSystemMenuBar.equalsIgnoreCase("false"))
           {
              log("apple.laf.useScreenMenuBar override: setting to false");
              System.setProperty("apple.laf.useScreenMenuBar","false");
           }
           else
           {
               System.setProperty("apple.laf.useScreenMenuBar","true");
           }
         }
         else
         {
           System.setProperty("apple.laf.useScreenMenuBar","true");
         }


         boolean runSplash = true;
         
         try
         {
        	 String runningInWindowsEXE = System.getProperty("windowsexe");
        	 
        	 if(runningInWindowsEXE != null && runningInWindowsEXE.equals("true"))
        		 runSplash = false;
         }
         catch(Exception e1) {}
         
         
         /** Determine if importing / exporting **************************************************/
         boolean runArgs = shouldRunArgs(args);

         // If command line mode, set runSplash to false
         print("runArgs: " + runArgs);
         if(runArgs == true)
         {
            runSplash = false;
         }


         decoder = new decz();
         
         
         /****** Show the Launch Screen *****************************************************************/
         JFrame splashFrame = null;         
         
         if(runSplash == true)
         {
            try
            {
               URL imageLocation = getBaseResource(resourceURL,"/icons/razorsql_plain24.gif");

               print("image location: "+imageLocation);
               log("image location: "+imageLocation);
                 
               String title = decode("");
                                                     
               try
               {
                  URL logoURL = getBaseResource(resourceURL,"/icons/razorsql.png");
                  print("screen image location: "+logoURL);
                  log("screen image location: "+logoURL);                  
            
                  SplashImage splashImage = new SplashImage(logoURL);
                  splashFrame = new JFrame("RazorSQL");
               
                  splashFrame.getContentPane().add(splashImage);
                  
                  splashFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                  splashFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
                  
                  JFrame.setDefaultLookAndFeelDecorated(false);

                  splashFrame.setUndecorated(true);
                  splashFrame.setLocationRelativeTo(null);
               
                  ImageIcon icon = new ImageIcon(imageLocation);
                  splashFrame.setIconImage(icon.getImage());                  
                  
                  splashFrame.pack();
               
                  Point p = splashFrame.getLocation();
                  
                  int x = (int)p.getX();
                  int y = (int)p.getY();
                  
                  splashFrame.setLocation(new Point(x-187,y-89));
               
                  splashFrame.setVisible(true);
               
                  print("screen visible");                  
               }
               catch(Exception e)
               {
                  e.printStackTrace();
                  
                  String copyright = decode("");

                  splashFrame = new JFrame(title);
                  splashFrame.setContentPane(new SplashTextPanel(title,copyright));
                  splashFrame.setSize(375,180);
                  
                  splashFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                  splashFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
                  
                  JFrame.setDefaultLookAndFeelDecorated(false);

                  splashFrame.setUndecorated(true);
                  splashFrame.setLocationRelativeTo(null);
                  
                  ImageIcon icon = new ImageIcon(imageLocation);
                  splashFrame.setIconImage(icon.getImage());
                  
                  splashFrame.setVisible(true);                  
               }
               catch(Error e)
               {
                  e.printStackTrace();
               }               
                              
            }
            catch(Exception e)
            {
               print("Unable to show launch screen: "+e.getMessage());
               log("Unable to show launch screen: "+e.getMessage());
            }
            catch(Error e)
            {
               print("Unable to show launch screen: "+e.getMessage());
               log("Unable to show launch screen: "+e.getMessage());
            }            
         }         
                  

         if(runningFromDev)
         {
            try
            {
               if(runArgs == true)
               {
                  runCommand(args, runningFromDev, resourceURL);
               }
               else
               {
                  /* Set Look And Feel **************************************************************/
         
                  if (isMac() == false)
                  {
         				PlasticLookAndFeel.setPlasticTheme(new SkyBluer());
         
         			   UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);	
         				Options.setDefaultIconSize(new Dimension(18, 18));
         				Options.setPopupDropShadowEnabled(true);
                  
                     String className = "com.jgoodies.looks.plastic.PlasticXPLookAndFeel";
                  
                     try
                     {
            	         UIManager.setLookAndFeel(className);
                     }
                     catch(Exception e)
         			   {
                  	   print("can't set look and feel: "+e.getMessage());                  
                     }


                     
                     Color c = UIManager.getColor("TabbedPane.selected");
                     
                     print("c: "+c);
                  	
                  	UIManager.put("TabbedPane.unselected", c);
                  	UIManager.put("TabbedPane.selected", new Color(172,210,248));
                  	UIManager.put("TabbedPane.selectHighlight",new Color(172,210,248));
                     UIManager.put("Viewport.background",new ColorUIResource(Color.WHITE));                                               
         		           		                     
         		   }               	            											  
   	            
                  String className0 = System.getProperty("razorsql.class.loader");
                  Class classLoaderClass = launcher.getClass().getClassLoader().loadClass(className0);
      
                  Object dbaClassLoader = classLoaderClass.newInstance();
         
                  Object[] argArray0 = new Object[1];
                  argArray0[0] = resourceURL;
            
                  Class[] classArray0 = new Class[1];
                  classArray0[0] = URL.class;
            
                  Method addSearchURL = classLoaderClass.getMethod("addSearchURL", classArray0);
                  addSearchURL.invoke(dbaClassLoader, argArray0);
      
                  Object[] argArray1 = new Object[1];
                  String classLoadString = System.getProperty("razorsql.load.class");
                  argArray1[0] = classLoadString;
      
                  Class[] classArray1 = new Class[1];
                  classArray1[0] = String.class;
            
                  Method loadClass = classLoaderClass.getMethod("loadClass", classArray1);
      
                  Class birdsuiteClass = (Class) loadClass.invoke(dbaClassLoader, argArray1);
                  birdsuiteClass.newInstance();
      
   
               }
            }
            catch(Exception e)
            {
               e.printStackTrace();
            }
            catch(Error e)
            {
               e.printStackTrace();
            }
         }
         else
         {
            if(runArgs == true)
            {
               runCommand(args, runningFromDev, resourceURL, path0, path1);
               return;
            }
            
            d loader = new d();
            loader.addSearchURL(path0);
            loader.addSearchURL(path1);
      
            print("Attempting to load . . .");
            log("Attempting to load . . .");
      
            boolean executeRetry = false;
             
            try
            {
               Class dbaBirdClass = loader.loadClass(decode(""));
      
               Class[] parameterTypes = new Class[2];
               parameterTypes[0] = URL.class;
               parameterTypes[1] = String[].class;
      
               Object[] constructorArgs = new Object[2];
               constructorArgs[0] = resourceURL;
               constructorArgs[1] = args;
      
               Constructor constructor = dbaBirdClass.getConstructor(parameterTypes);
               constructor.newInstance(constructorArgs);
            }
            catch(Exception e)
            {
               executeRetry = true;
               e.printStackTrace();
               log(e.getMessage());
            }
            catch(Error e)
            {
               executeRetry = true;
               e.printStackTrace();
               log(e.getMessage());
            }
      
            if(executeRetry == true)
            {
               try
               {
                  Thread.sleep(100);
               }
               catch(Exception sleep_e) {}
               catch(Error sleep_e) {}
      
               Class dbaBirdClass = loader.loadClass(decode(""));
      
               Class[] parameterTypes = new Class[2];
               parameterTypes[0] = URL.class;
               parameterTypes[1] = String[].class;      
            
               Object[] constructorArgs = new Object[2];
               constructorArgs[0] = resourceURL;
               constructorArgs[1] = args;
      
               Constructor constructor = dbaBirdClass.getConstructor(parameterTypes);
               constructor.newInstance(constructorArgs);                  
            }            
         }

         if(splashFrame != null)
         {
            splashFrame.dispose();
         }                  
      }
      catch(Exception e)
      {
         e.printStackTrace();
         log(e.getMessage());
         close(launchLog);

         String errorText = "RazorSQL was unable to launch.\nThe error message is the following:\n" + e.getMessage();
         showMessageDialog(errorText);
         System.exit(0);
      }
      catch(Error e)
      {
         e.printStackTrace();
         log(e.getMessage());
         close(launchLog);

         String errorText = "RazorSQL was unable to launch.\nThe error message is the following:\n" + e.getMessage();
         showMessageDialog(errorText);
         System.exit(0);
      }
   }


   public static boolean shouldRunArgs(String[] args)
   {
      if(args != null && args.length > 4)
      {
         String arg0 = args[0];

         if(arg0 != null && arg0.equalsIgnoreCase("-export"))
            return true;

         if(arg0 != null && arg0.equalsIgnoreCase("-import"))
            return true;

         if(arg0 != null && arg0.equalsIgnoreCase("-backup"))
            return true;

         if(arg0 != null && arg0.equalsIgnoreCase("-execute"))
            return true;

         if(arg0 != null && arg0.equalsIgnoreCase("-backuptable"))
            return true;

         if(arg0 != null && arg0.equalsIgnoreCase("-compare"))
            return true;
      }


      if(args != null && args.length > 0)
      {
         String arg0 = args[0];

         if(arg0 != null && arg0.equalsIgnoreCase("-version"))
            return true;
      }


      return false;
   }




   public static void runCommand(String[] args, boolean runningFromDevelopment, URL resourceURL)
   {
      runCommand(args, runningFromDevelopment, resourceURL, null, null);
   }


   /**
    * Runs the argument processor
    */
   public static void runCommand(String[] args, boolean runningFromDevelopment, URL resourceURL, URL path0, URL path1)
   {
      try
      {
         if(args != null)
         {
            for(int i=0; i < args.length; i++)
            {
               print("args["+i+"]: "+args[i]);
            }
         }


         if(args == null || args.length <= 0)
            return;


         String command = args[0];

         print("Command: "+command);


         if( (command == null) ||
             (command.equalsIgnoreCase("-export") == false && command.equalsIgnoreCase("-version") == false && command.equalsIgnoreCase("-import") == false && command.equalsIgnoreCase("-backup") == false && command.equalsIgnoreCase("-execute") == false && command.equalsIgnoreCase("-backuptable") == false && command.equalsIgnoreCase("-compare") == false) )
         {
            // If command not understood, just return

            return;
         }




         try
         {
            print("Running "+command);

            if(runningFromDevelopment == false)
            {
               d loader = new d();
               loader.addSearchURL(path0);
               loader.addSearchURL(path1);

               print("Attempting to load . . .");
               log("Attempting to load . . .");


               Class dbaBirdClass = loader.loadClass(decode(""));

               Class[] parameterTypes = new Class[3];

               parameterTypes[0] = URL.class;
               parameterTypes[1] = String[].class;
               parameterTypes[2] = Boolean.class;

               Object[] constructorArgs = new Object[3];

               constructorArgs[0] = resourceURL;
               constructorArgs[1] = args;
               constructorArgs[2] = Boolean.FALSE;

               Constructor constructor = dbaBirdClass.getConstructor(parameterTypes);
               constructor.newInstance(constructorArgs);
            }
            else
            {
               RazorSQL launcher = new RazorSQL();

               String className0 = System.getProperty("razorsql.class.loader");
               print("classLoader: "+className0);

               Class classLoaderClass = launcher.getClass().getClassLoader().loadClass(className0);

               Object dbaClassLoader = classLoaderClass.newInstance();

               Object[] argArray0 = new Object[1];
               argArray0[0] = resourceURL;

               Class[] classArray0 = new Class[1];
               classArray0[0] = URL.class;

               Method addSearchURL = classLoaderClass.getMethod("addSearchURL", classArray0);
               addSearchURL.invoke(dbaClassLoader, argArray0);

               Object[] argArray1 = new Object[1];
               String classLoadString = p();
               argArray1[0] = classLoadString;

               Class[] classArray1 = new Class[1];
               classArray1[0] = String.class;

               Method loadClass = classLoaderClass.getMethod("loadClass", classArray1);

               Class birdsuiteClass = (Class) loadClass.invoke(dbaClassLoader, argArray1);

               Class[] parameterTypes = new Class[1];
               parameterTypes[0] = String[].class;  // a String array


               Object[] constructorArgs = new Object[1];
               constructorArgs[0] = args;

               Constructor constructor = birdsuiteClass.getConstructor(parameterTypes);
               constructor.newInstance(constructorArgs);
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
            System.exit(1);
         }
         catch(Error e)
         {
            e.printStackTrace();
            System.exit(1);
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      catch(Error e)
      {
         e.printStackTrace();
      }

   }



   public static URL getBaseResource(URL baseURL, String relativeURLString) throws Exception
   {
      String baseURLString = baseURL.toString();
      
      if(relativeURLString.startsWith("/") && baseURLString.endsWith("/"))
         relativeURLString = relativeURLString.substring(1,relativeURLString.length());         
      
      String resourceString = baseURLString + relativeURLString;

      return new URL(resourceString);
   }

   public static URL getBaseURL(Object classObject, String testString1, String testString2, String classString)
   {
	   print("");
	   print("Verifying RazorSQL resources location.");
	   print("");
	   
      try
      {
		   	URL returnedURL = null;
		      
			String resourceString = "/";
			
            URL testURL = classObject.getClass().getResource(resourceString);
            
            print("testing base url: "+resourceString+" = "+testURL);
            print("");
            
            if(testURL != null)
            {
               returnedURL = makeURL(testURL, testString1, testString2);
               
               if(returnedURL != null)
                  return returnedURL;
            }
      }
      catch(Exception e)
      {
         print("An error occurred checking for base url using /");
         e.printStackTrace();
      }
      

      try
      {
			String resourceString = "";
			
            URL testURL = classObject.getClass().getResource(resourceString);
            
            print("");
            print("testing base url empty: "+testURL);
            print("");
            
            if(testURL != null)
            {         
               String testURLString = testURL.toString();
               if(testURLString.endsWith(classString))
               {
                  String basePath = testURLString.substring(0,testURLString.length()-classString.length());
                  print("testing base URL string: "+basePath);
   
                  if(!basePath.endsWith("/"))
                     basePath = basePath + "/";
   
                  String testString1Full = basePath + testString1;
                  String testString2Full = basePath + testString2;
   
                  print("testString1: "+testString1Full);
                  print("testString2: "+testString2Full);
   
                  File testFile1 = getFile(new URL(testString1Full));
                  print("testFile1: "+testFile1);
                  File testFile2 = getFile(new URL(testString2Full));
                  print("testFile2: "+testFile2);
   
                  if(testFile1 != null && testFile1.exists() && testFile2 != null && testFile2.exists())
                  {
                     print("both test file exists.  Base URL found.");
   
                     return new URL(basePath);
                  }
               }
            }         
      }
      catch(Exception e)
      {
         print("An error occurred checking for base URL using \"\"");
         e.printStackTrace();
      }
      
      
      
      try
	    {   
	   	 	print("");
	   	 	print("testing base url using system resources");
	   	 	print("");
	   	 	
		     Enumeration e = ClassLoader.getSystemResources("");
		     if(e != null)
		     {
		     	while (e.hasMoreElements())
		        {
		     		URL url = (URL)e.nextElement();
		     		
		     		url = makeURL(url,testString1, testString2);
		     		if(url != null)
		     			return url;
		        }   
		     }
	    }
      catch(Exception e)
      {
         print("An error occurred checking for base URL using system resources");
         e.printStackTrace();
      }      
      
      
      
      // In case of errors, check for common locations
      try
	    {
    	 	print("");
    	 	print("testing base url using common locations");
    	 	print("");
    	 	
    	 	if(isMac() == false && isWindows() == false)
    	 	{
       	 	if(userName != null && userName.trim().length() > 0)
       	 	{
       	 		String commonPath1 = "/home/"+userName+"/downloads";
       	 		URL url2 = searchForFile(commonPath1);
       	 		
       	 		if(url2 != null)
       	 		{
       	 			print("found common location: "+commonPath1);
       	 			return url2;
       	 		}
       	 		
       	 		String commonPath2 = "/home/"+userName;
       	 		URL url3 = searchForFile(commonPath2);
       	 		
       	 		if(url3 != null)
       	 		{
       	 			print("found common location: "+commonPath2);
       	 			return url3;
       	 		}
       	 	}
    	 		
    	 		
       	 	String commonPath3 = "/usr/local";
       	 	URL url4 = searchForFile(commonPath3);
       	 	
       	 	if(url4 != null)
       	 	{
       	 		print("found common location: "+url4);
       	 		return url4;
       	 	}
    	 		
       	 	String commonPath4 = "/usr";
       	 	URL url5 = searchForFile(commonPath4);
       	 	
       	 	if(url5 != null)
       	 	{
       	 		print("found common location: "+url5);
       	 		return url5;
       	 	}    	 		    	 		
    	 	}
    			
    		if(isMac())
    		{
    			String macLocation = "/Applications/RazorSQL.app/Contents/Resources/Java/";

    			print("common location = " + macLocation);
    			
    			File testFile = new File(macLocation);

    			if (testFile != null && testFile.exists())
    			{
    				print("mac common location exists");
    				return testFile.toURL();
    			}
    				
    			File f = new File( "/Applications" );

    			File files[] = f.listFiles();    				
    			
    			if(files == null)
    			   return null; 
    				
    			for(int i=0; i < files.length; i++)
    			{
    				String fileName = files[i].getName();
    				
    				if(fileName == null)
    				   continue;
    				
    				fileName = fileName.toUpperCase();
    				
    				if(fileName.indexOf("RAZORSQL") > -1)
    				{
    					String foundFile = files[i].toString();

    					String commonLocation = foundFile + "/Contents/Resources/Java/";
    					print("Found common location at: " + commonLocation);
    					
    					File tempFile = new File(commonLocation);
    					
    					if(tempFile != null && tempFile.exists())
    					{
    						print("found razorsql location in Applications folder");
    						return tempFile.toURL();
    					}
    				}
    			}

    			return null;
    		}
	    }
      catch(Exception e)
      {
         print("An error occurred checking for base URL using common locations");
         e.printStackTrace();
      }      
      
      
      
      return null;
   }


   public static URL makeURL(URL testURL, String testString1, String testString2) throws Exception
   {
      String testURLString = testURL.toString();

      String testString1Full = testURLString + testString1;
      String testString2Full = testURLString + testString2;

      print("testString1: "+testString1Full);
      print("testString2: "+testString2Full);

      File testFile1 = getFile(new URL(testString1Full));
      print("testFile1: "+testFile1);
      File testFile2 = getFile(new URL(testString2Full));
      print("testFile2: "+testFile2);

      if(testFile1 != null && testFile1.exists() && testFile2 != null && testFile2.exists())
      {
         print("both test file exists.  Base URL found.");
         return testURL;
      }
      else
      {
         return null;
      }
   }



   public static void showMessageDialog(String text)
   {
      JOptionPane.showMessageDialog(null,text,"",JOptionPane.ERROR_MESSAGE);
   }


   public static void close(PrintWriter writer)
   {
      if(writer != null)
      {
         try
         {
            writer.close();
         }
         catch(Exception e) {}
      }
   }



   public static void log(String text)
   {
      if(launchLog != null)
      {
         try
         {
            launchLog.println(text);
            launchLog.flush();
         }
         catch(Exception e) {}
      }
   }


   public static boolean isWindows()
   {
      String name = System.getProperty("os.name");

      if(name != null && name.toUpperCase().indexOf("WINDOWS") > -1)
         return true;
      else
         return false;
   }


   public static boolean isMac()
   {
      String name = System.getProperty("os.name");

      if(name != null && name.toUpperCase().indexOf("MAC") > -1)
         return true;
      else
         return false;
   }


   public static File getFile(URL url)
   {
      File returnFile = null;

      try
      {
         if(url != null)
         {
            URI uri = new URI(url.toString());
            returnFile = new File(uri);
         }
      }
      catch(Exception e)
      {
         print("getFile exception: "+e.getMessage());
      }

      return returnFile;
   }


   public static String decode(String text)
   {
      if(decoder == null)
         decoder = new decz();

      String returnString = null;

      if(decoder != null)
      {
         try
         {
            byte[] textBytes = decoder.decodeBuffer(text);
            returnString = new String(textBytes);
         }
         catch(Exception e) {}
      }

      return returnString;
   }



   public static String p()
   {
      return decode("");
   }

   public static String getWorkPath() throws IOException
   {
      try
      {
         String userHome = getUserHome();
         String razorDirName = getAppName("RazorSQL");

         String subPath = "";

         if(razorDirName.equals("RazorSQL"))
            subPath = decode("");
         else
            subPath = decode("");

         String leafName = decode("");

         File file = new File(userHome+subPath+leafName);

         if(file != null)
            return file.toString();
      }
      catch(Exception e) {}

      return decode("");
   }
   
   
   public static String getUserHome()
   {
      if(staticUserHome != null)
         return staticUserHome;
      
      String razorsqlUserHome = System.getProperty("razorsql.home");
      
      if(razorsqlUserHome != null && razorsqlUserHome.length() > 0)
      {
         staticUserHome = razorsqlUserHome;
         
         return razorsqlUserHome;
      }


      String userHome = null;
      String userHomeProp = null;
      String winUserProfile = null;
      String winAppData = null;
      String macAppSupport = null;
      String unixHome = null;

      String userLogin = System.getProperty("user.name");

      try
      {
         userHomeProp = System.getProperty("user.home");
         
         if(userHomeProp == null || userHomeProp.trim().length() == 0)
         {
            // Fall back to RazorSQL resource dir
            userHomeProp = getFile(resourceURL).toString();
         }
      }
      catch(Exception e) {}
      catch(Error e) {}


      print("user home: "+userHomeProp);

      if(isWindows() == true)
      {
         try
         {
            winUserProfile = System.getenv("USERPROFILE");
         }
         catch(Exception e) {}
         catch(Error e) {}
         
         print("user profile: "+winUserProfile);

         try
         {
            winAppData = System.getenv("APPDATA");
         }
         catch(Exception e) {}
         catch(Error e) {}        
         
         print("app data: "+winAppData);
      }
      else if(isMac() == true)
      {
         try
         {
            if(userLogin != null && userLogin.length() > 0)
            {
               macAppSupport = "/Users/" + userLogin + "/Library";
            }
         }
         catch(Exception e) {}
         catch(Error e) {}
         
         print("mac app support dir: "+macAppSupport);
      }
      else
      {
         // All other operating systems other than Windows and Mac

         try
         {
            if(userLogin != null && userLogin.length() > 0)
            {
               unixHome = "/home/" + userLogin;
            }
         }
         catch(Exception e) {}
         catch(Error e) {}         
         
         print("linux / unix home: "+unixHome);
      }
      
      
      ArrayList dirList = new ArrayList();

      if(isWindows() == true)
      {
         if(winAppData != null && winAppData.length() > 0)
            dirList.add(winAppData);

         dirList.add(userHomeProp);

         if(winUserProfile != null && winUserProfile.length() > 0)
            dirList.add(winUserProfile);
      }
      else if(isMac() == true)
      {
         if(macAppSupport != null && macAppSupport.length() > 0)
         {
            dirList.add(macAppSupport);
         }

         dirList.add(userHomeProp);
      }
      else
      {
         dirList.add(userHomeProp);
         
         if(unixHome != null && unixHome.length() > 0)
            dirList.add(unixHome);
      }
      
      
      userHome = verifyUserHome(dirList);
      
      staticUserHome = userHome;
      
      return userHome;
   }
   
   
   private static String verifyUserHome(ArrayList dirList)
   {
      String returnDir = null;

      for(int i=0; i < dirList.size(); i++)
      {
         try
         {
            String tempDir = (String) dirList.get(i);
            
            print("checking write access to: "+tempDir);

            if(tempDir == null || tempDir.length() < 1)
               continue;

            boolean isSuccess = checkWrite(tempDir);

            if(isSuccess == true)
            {
               print("can write to "+tempDir);
               returnDir = tempDir;
            }
            else
            {
               returnDir = null;
            }
         }
         catch(Exception e)
         {
            returnDir = null;
         }
         catch(Error e)
         {
            returnDir = null;
         }
         
         if(returnDir != null)
            return returnDir;
      }
      
      if(returnDir == null)
         returnDir = getUserHomeError();
      
      
      return returnDir;
   }
   
   
   private static boolean checkWrite(String directory)
   {
      boolean returnValue = false;

      try
      {
         String dirName = getWriteName();
         
         File dbaDir = new File(directory+File.separator+dirName);
         
         print("write dir: "+dbaDir);
         
         if(!dbaDir.exists())
         {
            try
            {
               print("creating write dir");
               dbaDir.mkdir();
            }
            catch(Exception e)
            {
               print("Unable to create test dir in "+directory);
            }
            catch(Error e)
            {
               print("Unable to create test dir in "+directory);
            }
         }
         
         File testFile = new File(directory+File.separator+dirName+File.separator+"test_write.txt");
         
         returnValue = false;

         if(testFile != null && testFile.exists())
         {
            returnValue = true;
         }
         else
         {
            PrintWriter testFileWriter = null;

            try
            {
               print("writing to write file");
               testFileWriter = new PrintWriter(new FileWriter(testFile));
               testFileWriter.println("test");
               returnValue = true;
            }
            catch(Exception io_e)
            {
               print("Unable to write to "+testFile+" "+io_e.toString());
               returnValue = false;
            }
            catch(Error io_e)
            {
               print("Unable to write to "+testFile+" "+io_e.toString());
               returnValue = false;
            }
            finally
            {
                if(testFileWriter != null)
                {
                    try
                    {
                        testFileWriter.flush();
                    	testFileWriter.close();
                    }
                    catch(Exception e) {}
                    catch(Error e) {}
                }
            }
         } 
      }
      catch(Exception e)
      {
         returnValue = false;
         print("Error testing write access.");
      }
      catch(Error e)
      {
         returnValue = false;
         print("Error testing write access.");
      }
      
      
      return returnValue;
   }   
   
   
   private static final String getAppName(String appName)
   {
      try
      {
         if(isWindows())
            return appName;
         
         if(isMac())
            return appName;
         
         // If other operating system, prepend a "."
         appName = "." + appName.toLowerCase();
      }
      catch(Exception e) {}
      catch(Error e) {}
      
      return appName;
   }
   
   
   private static final String getWriteName()
   {
      try
      {
         if(isWindows())
            return "RichardsonSoftware";
         
         if(isMac())
            return "RichardsonSoftware";
         
         return ".rs";
      }
      catch(Exception e) {}
      catch(Error e) {}
      
      return ".rs";
   }   
   
   private static String getUserHomeError()
   {
      try
      {
         File tempFile = getFile(resourceURL);
         print("checking write access to "+ tempFile);

         boolean isSuccess = checkWrite(tempFile.toString());

         if(isSuccess == true)
         {
            print("can write to "+tempFile);
            return tempFile.toString();
         }
      }
      catch(Exception e) {}
      catch(Error e) {}


      try
      {
         File rootDir = new File("/");
         print("checking write access to "+ rootDir);

         boolean isSuccess = checkWrite(rootDir.toString());

         if(isSuccess == true)
         {
            print("can write to "+rootDir);
            return rootDir.toString();
         }
      }
      catch(Exception e) {}
      catch(Error e) {}


      try
      {
         File tempFile = File.createTempFile("rtest",".txt");
         String tempDirectory = tempFile.getParent();
         print("checking write access to "+ tempDirectory);

         boolean isSuccess = checkWrite(tempDirectory);

         if(isSuccess == true)
         {
            print("can write to "+tempDirectory);
            return tempDirectory;
         }
      }
      catch(Exception e) {}
      catch(Error e) {}

      return System.getProperty("user.home");
   }
   
   public static URL searchForFile(String commonLocation)
   {
      try
      {
         File f = new File(commonLocation);

         if(f != null && f.exists())
         {
            File files[] = f.listFiles();

            if(files == null)
               return null;

            // Prefer entries whose path contains both razorsql and the current version
            for(int i=0; i < files.length; i++)
            {
               File currentFile = files[i];

               if(currentFile == null)
                  continue;

               String fileName = currentFile.toString();

               if(fileName == null)
                  continue;

               fileName = fileName.toLowerCase();

               if(fileName.indexOf("razorsql") > -1 && fileName.indexOf(fullVersion) > -1)
               {
                  return currentFile.toURL();
               }
            }

            // If none match the version, accept any entry with razorsql in its path
            for(int i=0; i < files.length; i++)
            {
               File currentFile = files[i];

               if(currentFile == null)
                  continue;

               String fileName = currentFile.toString();

               if(fileName == null)
                  continue;

               fileName = fileName.toLowerCase();

               if(fileName.indexOf("razorsql") > -1)
               {
                  return currentFile.toURL();
               }
            }
         }
      }
      catch(Exception e)
      {
         print("Error occurred during file search: " + e.toString());
      }

      return null;
   }   
}
