package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Plain stand-in for the game engine's view: no renderer is set and nothing is drawn. */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
