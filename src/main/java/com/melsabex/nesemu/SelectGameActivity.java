/*
 * Lists NES ROM paths remembered in roms.txt inside the app's external data directory, lets the
 * user launch one from that list, from a file chooser or after a storage scan, and starts
 * MainActivity for it. The list click handler and startGame both settle on a final .nes path,
 * which may mean copying from secondary storage or extracting a zip's first .nes entry into the
 * data directory. They then compute a CRC32 of its bytes through GL2JNILib and build an autosave
 * name from the file name and that checksum. Whether that autosave file exists decides whether
 * MainActivity resumes it or resets the game. strFile and strAutoSaveFile keep the last launched
 * game so onActivityResult can relaunch it 500 ms later when the static resetGame flag is set.
 */
package com.melsabex.nesemu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melsabex.nesemupro.MainActivity;
import com.melsabex.nesemupro.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class SelectGameActivity extends Activity 
{
	private Button scanSDButton;
	/**
	 * Paths shown in the list view; replaced by getCachedRomFiles in onCreate and after each new
	 * entry is appended to roms.txt.
	 */
	List<String> mFoundFiles = new ArrayList<String>();
	/**
	 * Rebuilt and re-bound to the list view each time mFoundFiles is reloaded.
	 */
	private MyListAdapter adapter;
	
	/**
	 * Path of the last game handed to MainActivity, after any copy or extraction; onActivityResult
	 * reuses it for the delayed relaunch.
	 */
	String strFile = "";
	/**
	 * Autosave path computed for strFile; always passed along with it in the launch intents.
	 */
	String strAutoSaveFile = "";
	
	private AdView mAdView;
		
	/**
	 * Points to the most recently created instance, set first thing in onCreate.
	 */
	public static SelectGameActivity sInstance = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.select_game);

        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.adView);
        
        // Requests from the listed test devices get test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
        	    .addTestDevice("39F1C8E9AA09D562") //Key 1
        	    .addTestDevice("394B0B0F515F1DE5") //Key 2
        	    .build();
        mAdView.loadAd(adRequest);
        
        scanSDButton = findViewById(R.id.ScanSDCard);
       
        //Check SD card
        boolean sdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Only warns; onCreate carries on with the directory and roms.txt steps below either way.
        if(sdCard==false)
        {			
        	Toast.makeText(SelectGameActivity.this, "This app required a SD card!", Toast.LENGTH_LONG).show();
        }
        
        //Create Android/data dir if not exist
        String strTempPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // This directory holds roms.txt, extracted ROMs and autosave files; the same path is
        // rebuilt wherever those files are touched.
        strTempPath = strTempPath + "/Android/data/";
        strTempPath = strTempPath + this.getPackageName();
    	
        File dir = new File(strTempPath);      
        dir.mkdirs();        
        
        //Load roms.txt file from SD card
        mFoundFiles = getCachedRomFiles();
    	// getCachedRomFiles never returns null, so an empty or absent roms.txt is what sends a
    	// first run to a ScanSDCardTask over the list view.
    	if(mFoundFiles != null && mFoundFiles.size()>0)
    	{
    		// Set our custom array adapter as the ListView's adapter.
    	    adapter = new MyListAdapter(this, R.layout.file_view, mFoundFiles);
    	    ListView lv = findViewById(R.id.ListFiles);
    	    lv.setAdapter(adapter);
    	}
    	else
    	{
	        ScanSDCardTask scanThread = new ScanSDCardTask(this,findViewById(R.id.ListFiles));
			scanThread.execute();
    	}
        
        // The click listener is installed whichever branch filled the list.
        ListView lv = findViewById(R.id.ListFiles);
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	        {
	        	// The item's toString is taken as the full path of the ROM or zip.
	        	strFile = parent.getItemAtPosition(position).toString();
				
				// Name part of the clicked path; reused for the copied file's name and for the
				// autosave name.
				String strFileNameOnly = strFile.substring(strFile.lastIndexOf('/')+1);

				//Copy from SD card if needed
				String extSdCard=System.getenv("SECONDARY_STORAGE");
				// When SECONDARY_STORAGE is unset or empty, the clicked file is used where it is.
				if(extSdCard!=null && extSdCard.length()>0)
				{
					try 
					{
						extSdCard = (new File(extSdCard)).getAbsolutePath();
						// A secondary path equal to primary external storage is cleared, which
						// turns the copy step off.
						if(Environment.getExternalStorageDirectory().getAbsolutePath().compareTo(extSdCard) == 0)
						{
							extSdCard = "";
						}
					
						if(extSdCard.length()>0)
						{
							if(strFile.startsWith(extSdCard))
							{
								// Files on the secondary card are copied into the app's own
								// external files directory "data" under the same name before use.
								String newFilePath = getExternalFilesDir("data").getAbsolutePath()+"/"+strFileNameOnly;								
								
								//Copy if need
								File fNew = new File(newFilePath);
								// Equal length counts as an existing copy. For example, a
								// 40976-byte ROM with a 40976-byte file already at the target path
								// is not copied again.
								if(fNew.exists() && fNew.length()==(new File(strFile)).length())
								{
									strFile = newFilePath;
								}
								else
								{
									InputStream in = null;
									OutputStream out = null;
									try 
									{									
										in = new FileInputStream(strFile);
										out = new FileOutputStream(newFilePath);

									    byte[] buffer = new byte[1024];
									    int bytes_read;
									    while((bytes_read = in.read(buffer)) != -1)
									    {
									        out.write(buffer, 0, bytes_read);
									    }
									    // strFile switches to the copy only after the whole loop
									    // finishes; if the copy throws, it still names the card
									    // file.
									    strFile = newFilePath;
									} 
									catch (Exception err) 
									{
										err.printStackTrace();
									}
									finally
									{
										try 
										{
											if(in!=null)
											{
												in.close();
											}
										} catch (Exception err) {
											err.printStackTrace();
										}
										
										try 
										{
											if(out!=null)
											{
												out.close();
											}
										} catch (Exception err) {
											err.printStackTrace();
										}
										
									}
								}
							 }
						}
					}
					catch (Exception err) {
						err.printStackTrace();
					}
				}

				
				
	        	try 
	        	{
	        		if(getExtension(strFile).compareTo("zip") == 0) 
	       	    	{
	        			// Name of the first entry with a .nes extension, or an empty string if
	        			// there is none or the zip can't be read.
	        			String strNesFile = getNesFileInZip(strFile);

	        			//Extract nes file from the zip
	        			try (InputStream is = new FileInputStream(strFile);
	        		         ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is)))
	        		    {
	        		        ZipEntry ze;
	        		        while ((ze = zis.getNextEntry()) != null) 
	        		        {
	        		            // Only the matching entry is written out; every other entry is
	        		            // skipped over by closeEntry.
	        		            if(ze.getName().compareTo(strNesFile) == 0)
	        		            {
	        		                String strTempPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	        		                strTempPath = strTempPath + "/Android/data/";
	        		                strTempPath = strTempPath + getPackageName();
	        		                
	        		                new File(strTempPath).mkdirs();
	        		                // getZipEntryOutputFile throws for a name resolving outside
	        		                // the data directory, and the outer catch then only logs, so
	        		                // no game launches.
	        		                try (FileOutputStream fout = new FileOutputStream(getZipEntryOutputFile(strTempPath, strNesFile)))
	        		                {
	        		                    byte[] buffer = new byte[1024];
	        		                    int count;
	        		                    while ((count = zis.read(buffer)) != -1) 
	        		                    {
	        		                        fout.write(buffer, 0, count);             
	        		                    }
	        		                }
	        		            }
	        		            zis.closeEntry();
	        		        }
	        		    }
	        		    
	        		    // The launch path is built from the raw entry name, pointing at the file
	        		    // the loop above wrote into the data directory.
	        		    strFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/"+ strNesFile;
	        		    // The autosave is named after the extracted .nes, as startGame names it.
	        		    strFileNameOnly = strFile.substring(strFile.lastIndexOf('/')+1);
	        	    }
	        		
					// The whole file is read into one array sized from its length, cast to int.
					long fileLength = (new File(strFile)).length();
					byte[] data = new byte[(int) fileLength];		
					int[] temp= new int[(int) fileLength];
					FileInputStream fis = new FileInputStream(strFile);
					BufferedInputStream bis = new BufferedInputStream (fis);    	
					bis.read(data);   
					for(int i = 0;i<data.length;i++)       		
					{       	
						// The byte-to-int conversion sign-extends, so 0xFF becomes -1. The CRC32 passed
						// to the native code, and with it the autosave name, depends on this
						// conversion staying the same as in startGame.
						temp[i]=data[i];       		
					}
					
					// The checksum is taken over the int copy, not the raw bytes.
					long crc32 = GL2JNILib.crc32(temp);
					bis.close();
					fis.close();
						
					// Example: Game.nes with checksum 12345 gives Game.nes_12345.autosave in the
					// data directory.
					strAutoSaveFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/"+strFileNameOnly + "_" + crc32 + ".autosave";					
					
					
					
					File file = new File(strAutoSaveFile);	
					if (file.exists()) // the file is there, load it
					{
						//Auto loading game
						Intent oIntent = new Intent(SelectGameActivity.this, MainActivity.class);
						oIntent.putExtra("file", strFile);
						oIntent.putExtra("autosave", strAutoSaveFile);
						oIntent.putExtra("resetGame", false);
						// loadAutoSave is a static on MainActivity, set before the launch so the
						// new activity can read it; the reset branch leaves it unchanged.
						MainActivity.loadAutoSave = true;						
						// FILE_SELECT_CODE is the request code onActivityResult checks before
						// relaunching.
						SelectGameActivity.this.startActivityForResult(oIntent, FILE_SELECT_CODE);
					}
					else //No autosave, just start game								
					{
						Intent oIntent = new Intent(SelectGameActivity.this, MainActivity.class);
						oIntent.putExtra("file", strFile);
						oIntent.putExtra("autosave", strAutoSaveFile);
						oIntent.putExtra("resetGame", true);						
						SelectGameActivity.this.startActivityForResult(oIntent, FILE_SELECT_CODE);						
					}     
        	    
	        	}
	            catch (Exception e1) 
	        	{
					e1.printStackTrace();
				}
	        }
	    });
    }

    static final int FILE_SELECT_CODE = 1;
    
    /**
     * Button handler taking the clicked View; opens a FileChooser and handles the chosen file by
     * its lower-cased extension.
     */
    public void selectGame(View view) 
    {
    	new FileChooser(this).setFileListener(new FileChooser.FileSelectedListener() 
    	{
			public void fileSelected(File file) 
			{
				String filePath = file.getAbsolutePath();
				
				//Filter nes file
				String fileName = filePath.substring(filePath.lastIndexOf("/")+1);	
				Log.d("File",fileName);
				
				// A name with no dot, or an extension other than nes or zip, only shows the toast.
				int n = fileName.lastIndexOf('.');
			    if(n>=0)
			    {
				    String strExtension = fileName.substring(n+1).toLowerCase();
				    if(strExtension.compareTo("nes") == 0)
				    {
				    	// The picked path, before any copy, is what gets remembered in roms.txt.
				    	addRomToRoms(filePath);

				    	//Copy from SD card if needed
						String secondaryStorage=System.getenv("SECONDARY_STORAGE");
						if(secondaryStorage!=null && secondaryStorage.length()>0)
						{
							try 
							{
								File fileSecondaryStorage = new File(secondaryStorage);
								secondaryStorage = fileSecondaryStorage.getAbsolutePath();
								if(Environment.getExternalStorageDirectory().getAbsolutePath().compareTo(secondaryStorage) == 0)
								{
									secondaryStorage = "";
								}
							
								if(secondaryStorage.length()>0)
								{
									if(filePath.startsWith(secondaryStorage))
									{
										String newFilePath = getExternalFilesDir("data").getAbsolutePath()+"/"+fileName;									
										
										//Copy if need
										File fNew = new File(newFilePath);
										if(fNew.exists() && fNew.length()==(new File(filePath)).length())
										{
											filePath = newFilePath;
										}
										else
										{
											InputStream in = null;
											OutputStream out = null;
											try 
											{									
												in = new FileInputStream(filePath);
												out = new FileOutputStream(newFilePath);

											    byte[] buffer = new byte[1024];
											    int bytes_read;
											    while((bytes_read = in.read(buffer)) != -1)
											    {
											        out.write(buffer, 0, bytes_read);
											    }
											    filePath = newFilePath;
											} 
											catch (Exception err) 
											{
												err.printStackTrace();
											}
											finally
											{
												try 
												{
													if(in!=null)
													{
														in.close();
													}
												} catch (Exception err) {
													err.printStackTrace();
												}
												
												try 
												{
													if(out!=null)
													{
														out.close();
													}
												} catch (Exception err) {
													err.printStackTrace();
												}
												
											}
										}
									}
								}
							}
							catch (Exception err) 
							{
								err.printStackTrace();
							}
						}
						// This is the copied path when the copy succeeded, and the picked path
						// otherwise.
						strFile = filePath;
					    startGame(strFile);
				    }
				    else if(strExtension.compareTo("zip") == 0)	
			    	{
				    	// Nothing starts unless a .nes entry of this zip is extracted below.
				    	strFile = "";
				    	// ZipFile is used only to scan entry names; the first name ending in .nes
				    	// triggers extraction.
				    	try (ZipFile zip = new ZipFile(filePath))
			    		{
			    			Enumeration<ZipEntry> e = (Enumeration<ZipEntry>) zip.entries();
			    			while (e.hasMoreElements())
			    			{
			    				String strName = e.nextElement().getName();
							    n = strName.lastIndexOf('.');
							    if(n>=0)
							    {
								    strExtension = strName.substring(n+1).toLowerCase();
								    if(strExtension.compareTo("nes") == 0)
								    {
								    	// Recomputes the same first .nes name that reached this
								    	// branch, opening the zip a second time.
								    	String strNesFile = getNesFileInZip(filePath);
								    	
								    	try (InputStream is = new FileInputStream(filePath);
						        		     ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is)))
						        		{
						        		    ZipEntry ze;
						        		    while ((ze = zis.getNextEntry()) != null) 
						        		    {
						        		        if(ze.getName().compareTo(strNesFile) == 0)
						        		        {
						        		            String strTempPath = Environment.getExternalStorageDirectory().getAbsolutePath();
						        		            strTempPath = strTempPath + "/Android/data/";
						        		            strTempPath = strTempPath + getPackageName();
						        		            
						        		            new File(strTempPath).mkdirs();
						        		            try (FileOutputStream fout = new FileOutputStream(getZipEntryOutputFile(strTempPath, strNesFile)))
						        		            {
						        		                byte[] buffer = new byte[1024];
						        		                int count;
						        		                while ((count = zis.read(buffer)) != -1) 
						        		                {
						        		                    fout.write(buffer, 0, count);             
						        		                }
						        		            }
						        		        }
						        		        zis.closeEntry();
						        		    }
						        		}
						        		
						        		// The zip path, not the extracted file, is remembered, so
						        		// a later list click goes through the handler's zip branch
						        		// again.
						        		addRomToRoms(filePath);
						        		
						        		strFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/"+ strNesFile;
								    	// Stops the scan after the first .nes entry.
								    	break;
								    }
							    }
			    			}
			    		} 
			    		catch (ZipException e1) 
			    		{
							e1.printStackTrace();
						} 
			    		catch (IOException e1) 
			    		{
							e1.printStackTrace();
						} 
				    	// Also reached when nothing was extracted; with strFile empty, startGame
				    	// fails to open the file inside its own catch, and nothing launches.
				    	startGame(strFile);
			    	}
				    else
				    {
					   	Context context = getApplicationContext();
			    		CharSequence text = "You must select a NES rom file.";
			    		int duration = Toast.LENGTH_LONG;

			    		Toast toast = Toast.makeText(context, text, duration);
			    		toast.show();
				    }
			    }	
			    else
			    {
			    	Context context = getApplicationContext();
		    		CharSequence text = "You must select a NES rom file.";
		    		int duration = Toast.LENGTH_LONG;

		    		Toast toast = Toast.makeText(context, text, duration);
		    		toast.show();
			    }
			}
    	}).showDialog();
    }
    /**
     * Button handler that starts a new ScanSDCardTask over the list view on each press.
     */
    public void scanSDCard(View view) 
    {
        ScanSDCardTask scanThread = new ScanSDCardTask(SelectGameActivity.this,findViewById(R.id.ListFiles));
		scanThread.execute();
    }
    
    /**
     * Reads roms.txt line by line, skipping blank lines and paths whose file no longer exists, so
     * deleted ROMs drop out of the list while roms.txt keeps them. Errors end the read and return
     * what was collected so far.
     */
    private List<String> getCachedRomFiles()
    {
    	List<String> ret = new ArrayList<String>();
    	FileReader fr = null;
    	BufferedReader br = null;
    	try
    	{
    		File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getApplicationContext().getPackageName() + "/roms.txt");
    		// A missing roms.txt yields an empty list.
    		if(f.exists()) //File is there, load it
    		{
    			fr = new FileReader(f);
	            br = new BufferedReader(fr);
	            String line = "";

	            while ((line = br.readLine()) != null)
	            {
	                //Add file to list
	            	if(line.compareTo("") != 0) //Avoid add the empty line
	            	{
		            	File file = new File(line);
		            	if(file.exists())
		            	{
		            		ret.add(line);
		            	}
	            	}
	            }
    		}
    	}
    	catch(Exception ex)
    	{
    		//Ignore, return what was read so far
    	}
    	finally
    	{
    		try 
    		{
    			br.close();
    			fr.close();
	        } 
    		catch (Exception ex) 
	        {
        	   ex.printStackTrace();
            }
    	}
    	
    	return ret;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	// resetGame is a public static flag; it is cleared before scheduling so one request causes
    	// only one relaunch.
    	if (requestCode == FILE_SELECT_CODE && resetGame)
    	{
    		resetGame = false;
    		
    		// Waits 500 ms on a Timer thread, then relaunches MainActivity with the last strFile
    		// and strAutoSaveFile, resetGame true and loadAutoSave false.
    		final Timer t = new Timer();
    		t.schedule(new TimerTask() 
    		{
    			@Override	
    			public void run() 
    			{
    				Intent oIntent = new Intent(SelectGameActivity.this, MainActivity.class);
					oIntent.putExtra("file", strFile);
					oIntent.putExtra("autosave", strAutoSaveFile);
					oIntent.putExtra("resetGame", true);	
					MainActivity.loadAutoSave = false;
					SelectGameActivity.this.startActivityForResult(oIntent, FILE_SELECT_CODE);
					// The timer's only task is done, so its thread ends here.
					t.cancel();
    			}
    		}, 500);
    	}
    }
	
	public static boolean resetGame = false;
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	   // Menu is inflated for display; onOptionsItemSelected reports every item as handled without
	   // acting on it.
	   getMenuInflater().inflate(R.menu.main, menu);
	   return true;
	}
	    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		return true;
	}
    
	/**
	 * Launches a path that is already a plain .nes file. It uses the same read, checksum and
	 * autosave naming as the list click handler, so the two must stay in step or the same ROM
	 * would get different autosave names.
	 */
	public void startGame(String strFile)
	{
		try
		{
			// The name part goes into the autosave name, so a zip's ROM is keyed by its extracted
			// entry name.
			String strFileNameOnly = strFile.substring(strFile.lastIndexOf('/')+1);
			
			File file = new File(strFile);	
			long fileLength = file.length();
			byte[] data = new byte[(int) fileLength];		
			int[] temp= new int[(int) fileLength];
			FileInputStream fis = new FileInputStream(strFile);
			BufferedInputStream bis = new BufferedInputStream (fis);    	
			bis.read(data);   
			for(int i = 0;i<data.length;i++)       		
			{       	
				temp[i]=data[i];       		
			}
			
			long crc32 = GL2JNILib.crc32(temp);
			bis.close();
			fis.close();
				
			strAutoSaveFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/"+strFileNameOnly + "_" + crc32 + ".autosave";					
			// An existing autosave means resume with loadAutoSave set; otherwise MainActivity gets
			// resetGame true.
			file = new File(strAutoSaveFile);						
			if (file.exists()) // the file is there, load it
			{	
				//Auto loading game				
				Intent oIntent = new Intent(SelectGameActivity.this, MainActivity.class);
				oIntent.putExtra("file", strFile);
				oIntent.putExtra("autosave", strAutoSaveFile);
				oIntent.putExtra("resetGame", false);
				MainActivity.loadAutoSave = true;
				SelectGameActivity.this.startActivityForResult(oIntent, FILE_SELECT_CODE);
			}
			else //No auto-save, just start the game
			{
				Intent oIntent = new Intent(SelectGameActivity.this, MainActivity.class);
				oIntent.putExtra("file", strFile);
				oIntent.putExtra("autosave", strAutoSaveFile);
				oIntent.putExtra("resetGame", true);
				SelectGameActivity.this.startActivityForResult(oIntent, FILE_SELECT_CODE);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Appends filePath to roms.txt only if the current list lacks it, then reloads the list and
	 * re-binds the adapter.
	 */
	public void addRomToRoms(String filePath)
	{
		//Check if this file is already in roms.txt file
		List<String> listCacheRom = getCachedRomFiles();
		boolean bAdded = false;
		// Matching is exact string comparison, so the same file reached by two different path
		// spellings is stored twice.
		for(int i=0;i<listCacheRom.size();i++)
		{
			if(listCacheRom.get(i).compareTo(filePath) == 0)
			{
				bAdded = true;
			}
		}
		
		if(bAdded == false) //Not added yet
		{
			try
    		{   			
    			// Append mode creates roms.txt on first use and adds one path per line, the format
    			// getCachedRomFiles reads.
    			FileWriter fw = new FileWriter(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getApplicationContext().getPackageName() + "/roms.txt", true); //the true will append the new data
	            fw.write(filePath + "\n");//appends the string to the file
	            fw.flush();
	            fw.close();
	            	
	            //Reload the list from roms.txt file
	            mFoundFiles = getCachedRomFiles();
	            // After a successful append the list is non-empty whenever the new path exists.
	            if(mFoundFiles != null && mFoundFiles.size()>0)
	            {
	            	// Set our custom array adapter as the ListView's adapter.
	        	    adapter = new MyListAdapter(this, R.layout.file_view, mFoundFiles);
	        	    ListView lv = findViewById(R.id.ListFiles);
	        	    lv.setAdapter(adapter);
	            }
    		}
    		catch(Exception ex)
    		{
    			ex.printStackTrace();
    		}			
		}
	}
	
	public static String getNesFileInZip(String strZipFile)
	{
		return getNesFileInZip(new File(strZipFile));
	}
	
	/**
	 * Returns the first entry in zip order whose extension is nes (case-insensitive), or an empty
	 * string when there is none or the zip can't be opened.
	 */
	public static String getNesFileInZip(File f)
	{
		try 
		{
			@SuppressWarnings("resource")
			ZipFile zip = new ZipFile(f);
			Enumeration<ZipEntry> e = (Enumeration<ZipEntry>) zip.entries();
			while (e.hasMoreElements()) 
			{
				String name = e.nextElement().getName();
				if(getExtension(name).compareTo("nes") == 0)
				{
					zip.close();
					return name;
				}
			}
			zip.close();
		} 
		catch (ZipException e1) 
		{
			e1.printStackTrace();
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
		} 
		return "";
	}
	/**
	 * Both paths are made canonical, and the entry must land strictly below the base or
	 * IOException is thrown. Example: with base /x/data, entry ../a.nes resolves to /x/a.nes and
	 * is refused, while sub/a.nes is allowed.
	 */
	private static File getZipEntryOutputFile(String strBaseDir, String strEntryName) throws IOException
	{
		File base = new File(strBaseDir).getCanonicalFile();
		File out = new File(base, strEntryName).getCanonicalFile();
		// Adding the separator keeps a sibling such as /x/data2 from passing a prefix test against
		// /x/data.
		if(!out.getPath().startsWith(base.getPath() + File.separator))
		{
			throw new IOException("Zip entry is outside of the target directory: " + strEntryName);
		}
		return out;
	}
	
	/**
	 * Text after the last dot, lower-cased: rom.NES gives nes, and a name with no dot gives an
	 * empty string. A dot in a directory part counts too, so a.b/rom gives b/rom.
	 */
	public static String getExtension(String strFileName)
	{
	    int n = strFileName.lastIndexOf('.');
	    if(n>=0)
	    {
		    return strFileName.substring(n+1).toLowerCase();
	    }
		else
		{
			return "";
		}
	}
	
	@Override
	protected void onPause() 
	{
	    // The ad view is paused before super.onPause, resumed after super.onResume and destroyed
	    // before super.onDestroy, each only once it exists.
	    if (mAdView != null) {
	      mAdView.pause();
	    }
	    super.onPause();
	}
	
	
	@Override
	protected void onResume() 
	{
	    super.onResume();
	    if (mAdView != null) {
	      mAdView.resume();
	    }
	}
	
	@Override
	protected void onDestroy() 
	{
	    if (mAdView != null) {
	      mAdView.destroy();
	    }
	    super.onDestroy();
	}
}
