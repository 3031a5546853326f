/*
 * A plain Thread that runs the given task once it is started.
 */
package threads

class BackgroundThread(task: Runnable) : Thread(task)
