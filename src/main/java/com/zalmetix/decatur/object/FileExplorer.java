/*
 * Keeps one shared instance, created by getFileExplorer and dropped by destroyAll, that binds to
 * the core's "DropBox" component. Change notifications are fanned out to every
 * FileExplorerListener, selected by the change kind in extra and passing parm2 as the index. File
 * transfer start and finish notifications update mFileTransferActive and call the single transfer
 * listener. Count, file lookup, sorting, refresh and path reads all go through the core using the
 * binding token.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementations of the fileexplorer DX functionality.
 */

public class FileExplorer extends CoreInterfaceObject {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrder {}

    /**
     * These alias core tags. sortBy stores the ascending flag under the given tag, so
     * sortBy(sSortAscendingOrderSize, false) sets the size tag to false.
     */
    public static final int sSortAscendingOrderName = DecaturConstants.tagAscendingOrderName;
    public static final int sSortAscendingOrderSize = DecaturConstants.tagAscendingOrderSize;
    public static final int sSortAscendingOrderModified = DecaturConstants.tagAscendingOrderTime;

    /**
     * A synchronized list still has to be locked by hand while it is iterated, which is why the
     * dispatch loops and the contains-then-add in addFileExplorerListener hold
     * synchronized(mListeners).
     */
    private final List<FileExplorerListener> mListeners = Collections.synchronizedList(new ArrayList<FileExplorerListener>());

    private static FileExplorer mInstance;
    private FileTransferListenable mFileTransferListener;
    private boolean mFileTransferActive = false;

    /**
     * Once an instance exists, the coreInterface argument is ignored until destroyAll clears it.
     */
    public static FileExplorer getFileExplorer(CoreInterfaceable coreInterface) throws CoreMissingException {
        if ( mInstance == null ){
            mInstance = new FileExplorer( coreInterface );
        }
        return mInstance;
    }

    /**
     * Clearing the reference after destroy makes the next getFileExplorer bind a fresh instance.
     */
    public static void destroyAll(){
        if (mInstance != null){
            mInstance.destroy();
            mInstance = null;
        }
    }


    private FileExplorer(CoreInterfaceable coreInterface) throws CoreMissingException {
        super(coreInterface);

        final String dxFileExplorer = "DropBox";

        mToken = getCoreMod().bind( dxFileExplorer, new Notifiable(){


            @Override
            public void onNotification(int notification, int parm1, int parm2, int extra ) {

                Log.logNotification(dxFileExplorer, notification, parm1, parm2, extra );

                if ( notification == DecaturConstants.CN_DROPBOX_CHANGE ) {

                    synchronized( mListeners ) {
                        if ( extra == DecaturConstants.kDeleteFile ) {
                            for ( FileExplorerListener listener : mListeners ) {
                                listener.onDeleted( parm2 );
                            }
                        } else if ( extra == DecaturConstants.kRenameFile ) {
                            for ( FileExplorerListener listener : mListeners ) {
                                listener.onRenamed( parm2 );
                            }
                        } else if ( extra == DecaturConstants.kAddFile ) {
                            for ( FileExplorerListener listener : mListeners ) {
                                listener.onAdded( parm2 );
                            }
                        } else if ( extra == DecaturConstants.kChangeFile ) {
                            for ( FileExplorerListener listener : mListeners ) {
                                listener.onChanged( parm2 );
                            }
                        } else if ( extra == DecaturConstants.kOrderChanged ) {
                                // An order change is reported to listeners through onChanged, the
                                // same callback used for a content change.
                                for ( FileExplorerListener listener : mListeners ) {
                                    listener.onChanged( parm2 );
                                }
                        } else {
                            Log.w("FileExplorer", "Unknown Notification!" );
                        }
                    }
                } else if (notification == DecaturConstants.CN_FILETRANSFERSTARTED){
                    // The flag is set before the callback, so a listener that calls
                    // isFileTransferActive already sees the new state.
                    mFileTransferActive = true;
                    if (mFileTransferListener != null){
                        mFileTransferListener.onFileTransferStarted();
                    }
                } else if (notification == DecaturConstants.CN_FILETRANSFERFINISHED) {
                    mFileTransferActive = false;
                    if (mFileTransferListener != null){
                        mFileTransferListener.onFileTransferFinished();
                    }
                }
            }
        });
    }


    public void addFileExplorerListener( FileExplorerListener listener ) {
        synchronized( mListeners ) {
            if ( !mListeners.contains( listener )) {
                mListeners.add( listener );
            }
        }
    }

    public void removeFileExplorerListener( FileExplorerListener listener ) {
        synchronized( mListeners ) {
            mListeners.remove( listener );
        }
    }

    /**
     * Only one transfer listener is held; setting another replaces it and passing null stops the
     * callbacks.
     */
    public void setFileTransferListener(FileTransferListenable listener){
        mFileTransferListener = listener;
    }

    public boolean isFileTransferActive() {
        return mFileTransferActive;
    }

    public static interface FileTransferListenable{
        public void onFileTransferStarted();
        public void onFileTransferFinished();
    }

    public static interface FileExplorerListener {

        void onAdded(int index);
        void onDeleted( int index );
        void onRenamed( int index );
        void onChanged( int index );
    }


    // Need to know the size of the list.
    public int getCount( ) throws CoreMissingException {
        return getCoreMod().getIndexedCount( mToken );
    }

    public FileExplorerFile getFileAt( int index ) throws CoreMissingException {
        // Maps the display position to the core's index before building the file. getFile, by
        // contrast, uses its argument as the index directly.
        int long_index = getCoreMod().getIndexForPos( mToken, index );
        FileExplorerFile file = new FileExplorerFile( this, mToken, long_index );
        return file;
    }

    /**
     * Unbinds without resetting mToken or clearing listeners, so an instance should be discarded
     * afterwards, as destroyAll does.
     */
    @Override
    public void destroy( ) {
        try {
            getCoreMod().unbind( mToken );
        } catch (CoreMissingException error) {
            Log.e(error);
        }
    }

    public FileExplorerFile getFile( int position ) {
        FileExplorerFile file = new FileExplorerFile( this, mToken, position );
        return file;
    }

    public void sortBy( int mode, boolean ascending ) throws CoreMissingException {
        getCoreMod().setTaggedBool( mToken, mode, ascending );
    }

    /**
     * Logs a CoreMissingException instead of throwing it, unlike the other core-backed methods
     * here.
     */
    public void refresh() {
        try {
            getCoreMod().refreshDropBox(mToken);
        } catch (CoreMissingException e) {
            Log.e(e);
        }
    }

    public String getDropboxPath() throws CoreMissingException {
        // Passes "" as the default for the path tag.
        return getCoreMod().getTaggedString(mToken, DecaturConstants.tagPath, "");
    }

}
