package com.qualara.textanalytics.taps;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * To convert .tap template into .json format.
 */

public class TAPConverter {

    private static Logger log = LogManager.getLogger(TAPConverter.class.getName());

    /** Set when any file or folder failed, so that the run does not end as a success. */
    private boolean failed = false;

    /**
     * Main function to convert templates into JSON
     * 
     * @param dirName
     *            the folder name where the tap are located
     * @param jsonDirName
     *            the folder name where json version are generated
     */

    private void toJSON(String dirName, String jsonDirName) throws IOException {

        Vector<String> files = new Vector<String>();

        System.out.println("Convert from: " + dirName + " directory to: " + jsonDirName + " directory");

        File dir = new File(dirName);
        // listFiles returns null for a missing or unreadable directory.
        File[] allFiles = dir.listFiles();
        if (allFiles == null) {
            throw new IOException("Cannot list directory: " + dirName);
        }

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
                        // ".json.tap" files are converted output, as TAPInfo skips them too.
                        if (fileName.endsWith(".tap") && !fileName.endsWith(".json.tap")) {
                            System.out.println("Convert: " + fileName);
                            // Output keeps the .tap name in the output directory. Without one it
                            // goes beside the source as ".json.tap", so the source is kept.
                            String jsonFileName = ((jsonDirName == null) || jsonDirName.isEmpty())
                                    ? dirName + File.separator
                                            + fileName.substring(0, fileName.length() - ".tap".length()) + ".json.tap"
                                    : jsonDirName + File.separator + fileName;
                            TAPInfo tapInfo = TAPUtil.loadTAP(file);
                            if (tapInfo != null) {
                                try (BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(new FileOutputStream(jsonFileName), "UTF-8"))) {
                                    writer.write(tapInfo.toJSON());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                failed = true;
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
            // Files that failed were logged by toJSON; the run then ends with -1.
            System.exit(converter.failed ? -1 : 0);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            System.exit(-1);

        }
    }

}
