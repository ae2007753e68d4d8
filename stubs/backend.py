#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had: serves Api's four form-encoded POST
endpoints on this machine and answers in ResultData's form (code 1 is success, 0 a refusal).
Usage: python3 stubs/backend.py PORT   (8080 matches app.json's host)"""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

# What each endpoint needs; the report fields' names are those of app.json's adReport.
NEEDS = {"user/guest_login": "device_id", "content/report_data": "name",
         "ad/report_impressions": "placement_id", "ad/ad_click": "placement_id"}
users = {}    # device_id -> user id
reports = {}  # (endpoint, report name) -> the reports with their fields


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = self.path.strip("/")
        form = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        fields = {key: values[0] for key, values in parse_qs(form).items()}
        print(path, fields, flush=True)
        if path not in NEEDS:
            return self.send_error(404)
        if not fields.get(NEEDS[path]):
            answer = {"code": 0, "msg": NEEDS[path] + " is missing"}
        elif path == "user/guest_login":
            user_id = users.setdefault(fields["device_id"], str(len(users) + 1))
            answer = {"code": 1, "msg": "ok", "data": {"id": user_id, "token": uuid.uuid4().hex}}
        else:
            kind = reports.setdefault((path, fields.get("name")), [])
            kind.append(fields)
            answer = {"code": 1, "msg": "ok", "data": {"count": len(kind)}}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()
