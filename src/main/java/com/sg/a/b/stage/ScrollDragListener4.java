/*
 * Drag-to-scroll with snapping for a horizontal group, sharing drag state through panel fields.
 * touchDown stops the group's running actions and records the start touch x and the group's x.
 * touchDragged shifts the group by the distance from the start touch and sets dragged once the
 * group has moved more than 10 units. touchUp works only after a drag: it picks a target and
 * animates over 0.5 seconds with pow5Out, then zeroes dragDelta.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

	final class ScrollDragListener4 extends InputListener {
		
		final Config panel;
		final Group scrollGroup;
		final float maxX;
		final float minX;
		final float snapSize;
		
		ScrollDragListener4(Config panel,
				Group scrollGroup){
			this.panel=panel;
			this.scrollGroup = scrollGroup;
			// The scroll range runs from x=0 down to x=-263, with stops every 127 units.
			this.maxX = 0;
			this.minX = -263;
			this.snapSize = 127;
		}
		
		@Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            scrollGroup.clearActions();
            panel.dragStartX = x;
            panel.groupStartX = scrollGroup.getX();
			return true;
        }

		@Override
        public final void touchDragged(InputEvent event, float x, float y, int pointer) {
			if(scrollGroup.getX()-panel.groupStartX>10||
					scrollGroup.getX()-panel.groupStartX<-10){
				panel.dragged=true;
			}
			panel.dragDelta = panel.dragStartX - x;
            scrollGroup.setPosition(scrollGroup.getX()-panel.dragDelta, 0);
        }

		@Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if(panel.dragged) {
	            float targetX;

				if (scrollGroup.getX() >= maxX) targetX = maxX;
				else if(scrollGroup.getX() < maxX && scrollGroup.getX() > minX){
						// A release projects 30 times the last drag step. At x=-100 with dragDelta
						// 2, the projection is -160, which is inside the range, so targetX becomes
						// -60.
						if(scrollGroup.getX() - panel.dragDelta*30 >= maxX) targetX = maxX;
						else if(scrollGroup.getX() - panel.dragDelta*30 <= minX) targetX = minX;
						else targetX = -panel.dragDelta*30;
				}
				else targetX = minX;
				
				TemporalAction a;
					// 非边界点
		        	if(targetX != maxX && targetX != minX){
		            	// snap 到 snapSize 整数倍
		                float destinationX = (int)(targetX / snapSize) * snapSize;
		                // Java's % keeps the dividend's sign. At x=-100, moveFactor is -100, and
		                // destinationX (int)(-60/127)*127 is 0, so the group moves by 100 to x=0.
		                float moveFactor = scrollGroup.getX() % snapSize;
		                float moveX = destinationX - moveFactor;
		        		a = Actions.moveBy(moveX, 0f, 0.5f, Interpolation.pow5Out);
		        	}else {
		        		a = Actions.moveTo(targetX, 0f, 0.5f, Interpolation.pow5Out);
		        	}
		    	scrollGroup.addAction(a);
				
				panel.dragDelta=0;
			}
        }
	}
