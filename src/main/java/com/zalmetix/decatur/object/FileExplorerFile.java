package com.zalmetix.decatur.object;

import android.content.Context;
import android.text.format.DateFormat;

import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.exceptions.CoreMissingException;

import java.util.Date;

/**
 * One file of the "DropBox" DX file list of a {@link FileExplorer}.
 */
public class FileExplorerFile extends CoreInterfaceObject {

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
        return getCoreMod().getTaggedString( mToken, DecaturConstants.tagName, "" );
    }

    /**
     * @return the size of the file in bytes.
     */
    public String getSize( ) throws CoreMissingException {
        return String.valueOf( getCoreMod().getTaggedInt( mToken, DecaturConstants.tagFileSize, 0 ) );
    }

    /**
     * @return the date the file was last modified, in the format of the device.
     */
    public String getModifiedDate( Context context ) throws CoreMissingException {
        Date modified = new Date( getCoreMod().getTaggedInt( mToken, DecaturConstants.tagDate, 0 ) * 1000L );
        return DateFormat.getDateFormat( context ).format( modified ) + " " + DateFormat.getTimeFormat( context ).format( modified );
    }

    /**
     * @return the local path of the file.
     */
    public String getPath( ) throws CoreMissingException {
        return getCoreMod().getTaggedString( mToken, DecaturConstants.tagPath, "" );
    }

    @Override
    public void destroy( ) {
    }
}
