/*
 * Draws on-screen flight controls and forwards their state to NvEventQueueActivity.setFlyInput.
 * onSizeChanged places a joystick at the bottom-left and three round buttons at the bottom-right.
 * onTouchEvent gives each new pointer at most one control, tracks the joystick pointer as it
 * moves, and frees controls on up or cancel. After each change, enviar sends the joystick axes in
 * -1 to 1, whether sub and des are held, and the speed index, and the view then redraws. mostrar
 * and esconder reset all input and send it once.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.StringDecoder;

public class FlyControlsView extends View {

  /**
   * Labels for the vel button, indexed by velIdx, which only takes the values 0, 1 and 2.
   */
  private static final String[] VEL_ROTULO = {
      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", "")
  };

  /**
   * Sizes are in dp and are multiplied by density wherever they are used.
   */
  private static final float JOY_RAIO_DP = 62f;
  private static final float JOY_KNOB_DP = 26f;
  private static final float BTN_RAIO_DP = 27f;
  private static final float BTN_GAP_DP = 14f;

  private static final int COR_BASE = 0x40FFFFFF;
  private static final int COR_BORDA = 0x66FFFFFF;
  private static final int COR_KNOB = 0xB0FFFFFF;
  private static final int COR_ATIVO = 0xD04AC8FF;
  private static final int COR_TEXTO = 0xF0FFFFFF;

  private final Paint pFill = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint pTraco = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint pTexto = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private float density = 1f;
  private float joyCX, joyCY;
  private float subCX, subCY;
  private float desCX, desCY;
  private float velCX, velCY;
  /**
   * Pointer id that owns each control, or -1 when the control is free. A button counts as pressed
   * for as long as an id is stored for it.
   */
  private int joyPointer = -1, subPointer = -1, desPointer = -1;
  /**
   * Joystick output, each axis in -1 to 1, with y positive upward.
   */
  private float joyX = 0f, joyY = 0f;
  private int velIdx = 1;

  public FlyControlsView(Context c) {
    this(c, null);
  }

  public FlyControlsView(Context c, AttributeSet a) {
    super(c, a);
    
	density = getResources().getDisplayMetrics().density;
    pFill.setStyle(Paint.Style.FILL);
    pTraco.setStyle(Paint.Style.STROKE);
    pTraco.setStrokeWidth(1.5f * density);
    pTexto.setTextAlign(Paint.Align.CENTER);
    pTexto.setFakeBoldText(true);
    setClickable(true);
    setFocusable(false);
  }

  /**
   * Divides the offset from the centre by the radius, clamps its length to 1, zeroes any axis
   * below 0.12 as a dead zone, and flips y. Example at density 2: r is 124, so a touch 62 px right
   * of and 186 px above the centre gives (0.5, -1.5). Its length of about 1.58 is clamped, giving
   * (0.32, -0.95), so joyX is 0.32 and joyY is 0.95.
   */
  private void atualizarJoy(float x, float y) {
    float r = JOY_RAIO_DP * density;
    float dx = (x - joyCX) / r, dy = (y - joyCY) / r;
    float mag = (float) Math.sqrt(dx * dx + dy * dy);
    if (mag > 1f) {
      dx /= mag;
      dy /= mag;
    }
    if (Math.abs(dx) < 0.12f) dx = 0f;
    if (Math.abs(dy) < 0.12f) dy = 0f;
    joyX = dx;
    joyY = -dy;
  }

  /**
   * The baseline is lowered by 0.36 of the font size so the label sits about halfway down the
   * circle.
   */
  private void botao(Canvas cv, float cx, float cy, boolean on, String txt, float fontDp) {
    float r = BTN_RAIO_DP * density;
    pFill.setColor(on ? COR_ATIVO : COR_BASE);
    cv.drawCircle(cx, cy, r, pFill);
    pTraco.setColor(COR_BORDA);
    cv.drawCircle(cx, cy, r, pTraco);
    pTexto.setColor(COR_TEXTO);
    pTexto.setTextSize(fontDp * density);
    cv.drawText(txt, cx, cy + fontDp * 0.36f * density, pTexto);
  }

  private static boolean dentro(float x, float y, float cx, float cy, float r) {
    float dx = x - cx, dy = y - cy;
    return dx * dx + dy * dy <= r * r;
  }

  /**
   * Any Throwable from the native call is swallowed, so touch handling carries on even when
   * sending fails.
   */
  private void enviar() {
    try {
      com.jalnozo.devtech.NvEventQueueActivity.setFlyInput(
          joyX, joyY, subPointer != -1, desPointer != -1, velIdx);
    } catch (Throwable t) {
    }
  }

  public void esconder() {
    desPointer = -1;
    subPointer = -1;
    joyPointer = -1;
    joyX = 0f;
    joyY = 0f;
    enviar();
    setVisibility(GONE);
  }

  public void mostrar() {
    desPointer = -1;
    subPointer = -1;
    joyPointer = -1;
    joyX = 0f;
    joyY = 0f;
    velIdx = 1;
    setVisibility(VISIBLE);
    enviar();
    invalidate();
  }

  @Override
  public void onDraw(Canvas cv) {
    float jr = JOY_RAIO_DP * density, kr = JOY_KNOB_DP * density;
    pFill.setColor(COR_BASE);
    cv.drawCircle(joyCX, joyCY, jr, pFill);
    pTraco.setColor(COR_BORDA);
    cv.drawCircle(joyCX, joyCY, jr, pTraco);
    pTraco.setColor(0x30FFFFFF);
    cv.drawLine(joyCX - jr * 0.5f, joyCY, joyCX + jr * 0.5f, joyCY, pTraco);
    cv.drawLine(joyCX, joyCY - jr * 0.5f, joyCX, joyCY + jr * 0.5f, pTraco);
    // The knob moves at most jr - kr from the centre, which keeps it inside the ring. joyY is
    // subtracted because it is positive upward while screen y grows downward.
    float kx = joyCX + joyX * (jr - kr), ky = joyCY - joyY * (jr - kr);
    pFill.setColor(joyPointer != -1 ? COR_ATIVO : COR_KNOB);
    cv.drawCircle(kx, ky, kr, pFill);
    pTraco.setColor(COR_BORDA);
    cv.drawCircle(kx, ky, kr, pTraco);
    botao(cv, subCX, subCY, subPointer != -1, StringDecoder.decode("", ""), 15f);
    botao(cv, desCX, desCY, desPointer != -1, StringDecoder.decode("", ""), 15f);
    botao(cv, velCX, velCY, false, VEL_ROTULO[velIdx], 14f);
  }

  @Override
  public void onSizeChanged(int w, int h, int ow, int oh) {
    super.onSizeChanged(w, h, ow, oh);
    // Everything keeps a 26 dp margin from the edges: des sits bottom-right, sub directly above
    // it, and vel directly to its left, each one gap apart.
    float pad = 26f * density, jr = JOY_RAIO_DP * density, r = BTN_RAIO_DP * density,
        gap = BTN_GAP_DP * density;
    joyCX = pad + jr;
    joyCY = h - pad - jr;
    desCX = w - pad - r;
    desCY = h - pad - r;
    subCX = desCX;
    subCY = desCY - 2f * r - gap;
    velCX = desCX - 2f * r - gap;
    velCY = desCY;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    int acao = ev.getActionMasked();
    // Hit areas are larger than the drawn shapes: 1.25 times the joystick radius and 1.2 times the
    // button radius.
    float r = BTN_RAIO_DP * density, raioJoy = JOY_RAIO_DP * density * 1.25f;
    switch (acao) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN: {
        int idx = ev.getActionIndex(), pid = ev.getPointerId(idx);
        float x = ev.getX(idx), y = ev.getY(idx);
        // Checks run in this order and only a free control can be taken, so a pointer claims at
        // most one control. vel has no owner and advances on every press. A touch that hits
        // nothing returns false, so on a first down the view does not receive the rest of that
        // gesture.
        if (joyPointer == -1 && dentro(x, y, joyCX, joyCY, raioJoy)) {
          joyPointer = pid;
          atualizarJoy(x, y);
        } else if (subPointer == -1 && dentro(x, y, subCX, subCY, r * 1.2f)) {
          subPointer = pid;
        } else if (desPointer == -1 && dentro(x, y, desCX, desCY, r * 1.2f)) {
          desPointer = pid;
        } else if (dentro(x, y, velCX, velCY, r * 1.2f)) {
          // Steps through 1, 2, 0, 1 and so on.
          velIdx = (velIdx + 1) % 3;
        } else {
          return false;
        }
        enviar();
        invalidate();
        return true;
      }
      case MotionEvent.ACTION_MOVE: {
        if (joyPointer != -1) {
          // Only the joystick follows movement. A held button stays pressed until its pointer
          // lifts, even if the finger slides off it.
          int idx = ev.findPointerIndex(joyPointer);
          if (idx != -1) {
            atualizarJoy(ev.getX(idx), ev.getY(idx));
            enviar();
            invalidate();
          }
        }
        return true;
      }
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // -2 matches no stored id. Cancel clears every control at once instead.
        int pid = (acao == MotionEvent.ACTION_CANCEL) ? -2
            : ev.getPointerId(ev.getActionIndex());
        if (acao == MotionEvent.ACTION_CANCEL) {
          desPointer = -1;
          subPointer = -1;
          joyPointer = -1;
          joyX = 0f;
          joyY = 0f;
        } else {
          if (pid == joyPointer) {
            joyPointer = -1;
            joyX = 0f;
            joyY = 0f;
          }
          if (pid == subPointer) subPointer = -1;
          if (pid == desPointer) desPointer = -1;
        }
        enviar();
        invalidate();
        return true;
      }
    }
    return false;
  }
}
