package com.melsabex.nesemu;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.melsabex.nesemupro.MainActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's OpenGL ES 2 view. The game is loaded as soon as the view is created, on the UI
 * thread, so it does not wait for a GL surface; each frame drawn steps the emulator once.
 */
public class GL2JNIView extends GLSurfaceView {
	public GameRenderer mRenderer;

	public GL2JNIView(Context context) {
		super(context);
		// The version must be set before setRenderer, which GLSurfaceView requires.
		setEGLContextClientVersion(2);
		mRenderer = new GameRenderer();
		setRenderer(mRenderer);
	}

	public static class GameRenderer implements GLSurfaceView.Renderer {
		/**
		 * The natives are static; SaveStateActivity reaches them through this field.
		 */
		public GL2JNILib mGL2JNILib = new GL2JNILib();

		GameRenderer() {
			GL2JNILib.loadRom(MainActivity.sNesFile);
			// A reset game starts fresh even when an autosave is waiting.
			if (!MainActivity.resetGame && MainActivity.loadAutoSave) {
				GL2JNILib.loadState(MainActivity.autosaveFile);
			}
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
		}

		public void onDrawFrame(GL10 gl) {
			// This runs on the GL thread and steps the emulator once per frame drawn.
			GL2JNILib.step();
		}
	}
}
