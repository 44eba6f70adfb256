/*
 * Stand-in for the app's native library "momoco" (not in the tree), which BaseApplication.onCreate
 * loads with System.loadLibrary before anything else. The build compiles this file into an empty
 * shared library (target/native/libmomoco.so) so that the load succeeds on this machine; nothing
 * is exported and nothing is decoded here.
 */
