package com.zalmetix.decatur.object;

import android.content.Context;
import android.text.format.DateFormat;

import com.zalmetix.decatur.exceptions.CoreMissingException;

import java.util.Date;

/**
 * One file of the "DropBox" DX file list of a {@link FileExplorer}.
 */
public class FileExplorerFile extends CoreInterfaceObject {

    private static final int TAG_NAME = 13;
    private static final int TAG_PATH = 265;
    private static final int TAG_DATE = 270;
    private static final int TAG_FILE_SIZE = 285;

    /**
     * @param explorer the file explorer that lists this file
     * @param explorerToken the token of the file explorer
     * @param token the token of this file
     */
    public FileExplorerFile( FileExplorer explorer, int explorerToken, int token ) {
        super( explorer );
        mToken = token;
    }

    public String getName( ) throws CoreMissingException {
        return getCoreMod().getTaggedString( mToken, TAG_NAME, "" );
    }

    /**
     * @return the size of the file in bytes.
     */
    public String getSize( ) throws CoreMissingException {
        return String.valueOf( getCoreMod().getTaggedInt( mToken, TAG_FILE_SIZE, 0 ) );
    }

    /**
     * @return the date the file was last modified, in the format of the device.
     */
    public String getModifiedDate( Context context ) throws CoreMissingException {
        Date modified = new Date( getCoreMod().getTaggedInt( mToken, TAG_DATE, 0 ) * 1000L );
        return DateFormat.getDateFormat( context ).format( modified ) + " " + DateFormat.getTimeFormat( context ).format( modified );
    }

    /**
     * @return the local path of the file.
     */
    public String getPath( ) throws CoreMissingException {
        return getCoreMod().getTaggedString( mToken, TAG_PATH, "" );
    }

    @Override
    public void destroy( ) {
    }
}
