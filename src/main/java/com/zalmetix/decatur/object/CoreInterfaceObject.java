/*
 * Abstract base that holds a CoreInterfaceable and forwards getCoreMod and getUserID to it,
 * raising CoreMissingException when none was supplied. Subclasses carry an int token that starts
 * at -1 and must implement destroy.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.CoreMod;
import com.zalmetix.decatur.exceptions.CoreMissingException;

/**
 * Base class for access to the CoreModule
 *
 */
public abstract class CoreInterfaceObject implements CoreInterfaceable {

    private CoreInterfaceable mCoreInterface;

    /**
     * Starts at -1, which getToken reports as no token; subclasses assign the real value.
     */
    protected int mToken = -1;

    protected CoreInterfaceObject(CoreInterfaceable coreInterface) {
        mCoreInterface = coreInterface;
    }

    /**
     * Reuses the other object's core interface reference, so both objects forward calls to the
     * same CoreInterfaceable.
     */
    protected CoreInterfaceObject(CoreInterfaceObject object) {
        mCoreInterface = object.mCoreInterface;
    }

    /**
     * Returns the token of this object, -1 if none.
     */
    public int getToken( ) {
        return mToken;
    }

    @Override
    public CoreMod getCoreMod() throws CoreMissingException {
        // A null core interface, from either constructor, makes every delegated call throw instead
        // of returning a value.
        if ( mCoreInterface != null )
            return mCoreInterface.getCoreMod();
        throw new CoreMissingException();
    }

    @Override
    public int getUserID() throws CoreMissingException {
        if ( mCoreInterface != null )
            return mCoreInterface.getUserID();
        throw new CoreMissingException();
    }

    /**
     * Force object and/or token to be destroyed
     */
    public abstract void destroy();
}
