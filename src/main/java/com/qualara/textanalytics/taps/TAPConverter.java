package com.qualara.textanalytics.taps;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * To convert .tap template into .json format.
 */

public class TAPConverter {

    private static Logger log = LogManager.getLogger(TAPConverter.class.getName());

    /**
     * Main function to convert templates into JSON
     * 
     * @param dirName
     *            the folder name where the tap are located
     * @param jsonDirName
     *            the folder name where json version are generated
     */

    private void toJSON(String dirName, String jsonDirName) {

        Vector<String> files = new Vector<String>();

        System.out.println("Convert from: " + dirName + " directory to: " + jsonDirName + " directory");

        File dir = new File(dirName);
        // listFiles returns null for a missing or unreadable directory, which then fails in the
        // loop below.
        File[] allFiles = dir.listFiles();

        if ((jsonDirName != null) && (!jsonDirName.isEmpty())) {
            File jsonDir = new File(jsonDirName);
            if (!jsonDir.exists()) {
                jsonDir.mkdirs();
            }
        }

        for (int i = 0; i < allFiles.length; i++) {
            try {
                File file = allFiles[i];
                if (file.exists()) {
                    if (file.isDirectory()) {
                        toJSON(file.getAbsolutePath(), jsonDirName);
                    } else {
                        String fileName = file.getName();
                        if (fileName.endsWith(".tap")) {
                            System.out.println("Convert: " + fileName);
                            // Once reassigned, the output directory stays fixed for the rest of
                            // this call and for its recursive calls. Output keeps the .tap name,
                            // so converting in place overwrites the source file.
                            if ((jsonDirName == null) || jsonDirName.isEmpty()) {
                                jsonDirName = dirName;
                            }
                            String jsonFileName = jsonDirName + File.separator + fileName;
                            TAPInfo tapInfo = TAPUtil.loadTAP(file);
                            if (tapInfo != null) {
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(new FileOutputStream(jsonFileName), "UTF-8"));
                                writer.write(tapInfo.toJSON());
                                // The writer is not closed if write throws; the error is only
                                // logged, and the loop goes on to the next file.
                                writer.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log.error(e.getStackTrace());
            }
        }

    }

    private static void showHelp() {

        String usage = "";
        usage += "Usage: TemplateConverter -inputdir <inputdir> -outputdir <outputdir>\n";
        usage += "\t               (to convert TA templates into JSON )\n";
        System.out.println(usage);

    }

    public static void main(String[] args) {

        String inputdir = "";
        String outputdir = "";

        // Options come in flag/value pairs; a trailing flag without a value throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < args.length; i += 2) {

            if (args[i].equalsIgnoreCase("-help")) {
                showHelp();
                return;
            }
            if (args[i].equalsIgnoreCase("-inputdir")) {
                inputdir = args[i + 1];
            } else if (args[i].equalsIgnoreCase("-outputdir")) {
                outputdir = args[i + 1];
            } else {
                showHelp();
                return;
            }
        }
        try {
            TAPConverter converter = new TAPConverter();
            converter.toJSON(inputdir, outputdir);
            // Exits with 0 even when individual files failed, because toJSON only logs them.
            System.exit(0);
        } catch (Exception e) {
            log.error(e.getStackTrace());
            System.exit(-1);

        }
    }

}
