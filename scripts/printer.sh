#!/usr/bin/env bash
# Printer stand-in for the ticket printer: CUPS with Debian's cups-pdf queue "PDF" as the default
# printer. Every print job becomes a PDF in the job user's ~/PDF (root: /root/PDF). Idempotent;
# runs as root without systemd (cupsd is started directly).
set -euo pipefail

# Java's PrinterJob hands its jobs to /usr/bin/lpr (cups-bsd).
if ! command -v cupsd >/dev/null || ! command -v lpr >/dev/null || ! dpkg -s printer-driver-cups-pdf >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq cups-daemon cups-client cups-bsd printer-driver-cups-pdf
fi

if ! lpstat -r 2>/dev/null | grep -q "scheduler is running"; then
    cupsd
    for _ in $(seq 50); do
        lpstat -r 2>/dev/null | grep -q "scheduler is running" && break
        sleep 0.2
    done
fi

if ! lpstat -p PDF >/dev/null 2>&1; then
    lpadmin -p PDF -E -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd
fi
lpadmin -d PDF
lpstat -d
